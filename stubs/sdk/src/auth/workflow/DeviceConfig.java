// Stand-in for the Login with Amazon SDK's link to Amazon's authorization service on the device (offered by
// Amazon's own apps, which this device doesn't have). getAuthorizationService looks for a service answering
// the service's interface action and binds to it, waiting up to five seconds when called off the main
// thread; with no such service, or no connection, it gives null. fresh drops a binding made before. unbind
// ends the binding.
package auth.workflow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceConfig {
    static final String ACTION = "com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface";
    private static Connection connection;

    public IAuthorizationService getAuthorizationService(Context context, boolean fresh) throws RemoteException {
        if (fresh) unbind(context);
        synchronized (DeviceConfig.class) {
            if (connection != null && connection.binder != null) {
                return new IAuthorizationService.Stub.Proxy(connection.binder);
            }
        }
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION), 0);
        if (services.isEmpty()) return null;
        Intent intent = new Intent(ACTION).setComponent(new ComponentName(
                services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
        Connection c = new Connection();
        if (!context.getApplicationContext().bindService(intent, c, Context.BIND_AUTO_CREATE)) return null;
        synchronized (DeviceConfig.class) {
            connection = c;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                c.connected.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return c.binder == null ? null : new IAuthorizationService.Stub.Proxy(c.binder);
    }

    public static void unbind(Context context) {
        Connection c;
        synchronized (DeviceConfig.class) {
            c = connection;
            connection = null;
        }
        if (c != null) context.getApplicationContext().unbindService(c);
    }

    private static final class Connection implements ServiceConnection {
        final CountDownLatch connected = new CountDownLatch(1);
        volatile IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            connected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }
}
