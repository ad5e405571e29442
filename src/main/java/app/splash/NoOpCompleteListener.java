/*
 * Shared completion listener for Play services tasks; its callback ignores both the task and its
 * result.
 */
package app.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpCompleteListener implements OnCompleteListener {

    public static final NoOpCompleteListener instance = new NoOpCompleteListener();

    @Override
    public final void onComplete(Task task) {
    }
}
