// Stand-in for the Login with Amazon SDK's sandbox switch: whether the app has set Login with Amazon to its
// sandbox, kept in the SDK's shared preferences next to the region mode that RegionConfig reads.
package auth.callback.model;

import android.content.Context;

public final class SandboxUtil {
    private SandboxUtil() {
    }

    public static boolean isSandbox(Context context) {
        return context.getSharedPreferences("com.amazon.lwa.LWASharedPreferences", Context.MODE_PRIVATE)
                .getBoolean("com.amazon.lwa.sandboxMode", false);
    }
}
