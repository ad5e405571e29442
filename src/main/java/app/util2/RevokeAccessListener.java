/*
 * Completion listener that calls revokeAccess on the captured sign-in client once the task
 * finishes, whether it succeeded or failed. The task that revokeAccess returns is not observed.
 */
package app.util2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RevokeAccessListener implements OnCompleteListener {
    public final GoogleSignInClient signInClient;

    public RevokeAccessListener(GoogleSignInClient signInClient) {
        this.signInClient = signInClient;
    }

    @Override
    public final void onComplete(Task task) {
        this.signInClient.revokeAccess();
    }
}
