/*
 * A single shared, stateless instance logs one error-level line under a fixed tag each time run()
 * is called.
 */
package app.splash;

import android.util.Log;

/*
 * Logs that the authorization was cancelled.
 */
public final class AuthCancelLogRunnable implements Runnable {

    public static final AuthCancelLogRunnable instance = new AuthCancelLogRunnable();

    @Override
    public final void run() {
        Log.e("TAG", "onCancel: Authorization cancelled");
    }
}
