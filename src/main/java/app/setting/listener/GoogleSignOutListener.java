/*
 * Completion listener that revokes the held GoogleSignInClient's access once its task finishes,
 * whether it succeeded or not; the task result is never examined.
 */
package app.setting.listener;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GoogleSignOutListener implements OnCompleteListener<Void> {
    public final GoogleSignInClient client;

    public GoogleSignOutListener(GoogleSignInClient googleSignInClient) {
        this.client = googleSignInClient;
    }

    @Override
    public final void onComplete(Task task) {
        this.client.revokeAccess();
    }
}
