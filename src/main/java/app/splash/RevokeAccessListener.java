/*
 * Attached to a task, it calls revokeAccess on the held GoogleSignInClient once that task
 * completes, whether the task succeeded or failed; the Task returned by revokeAccess is not
 * observed.
 */
package app.splash;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/*
 * Revokes Google access once the task completes.
 */
public final class RevokeAccessListener implements OnCompleteListener<Void> {

    public final GoogleSignInClient signInClient;

    public RevokeAccessListener(GoogleSignInClient signInClient) {
        this.signInClient = signInClient;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        signInClient.revokeAccess();
    }
}
