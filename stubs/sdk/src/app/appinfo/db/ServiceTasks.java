// Stand-in for the Login with Amazon SDK's tasks run through Amazon's authorization service: the log tag
// they share.
package app.appinfo.db;

public final class ServiceTasks {
    public static final String TAG = "ServiceTasks";

    private ServiceTasks() {
    }
}
