package callback;

import android.os.Bundle;

import lib.auth.client.sdk.api.AuthError;
import auth.callback.Callback;

/**
 * Callback typed with a Bundle on success and an AuthError on failure.
 */
public interface ResultCallback extends Callback<Bundle, AuthError> {
    void onError(AuthError authError);

    void onSuccess(Bundle bundle);
}
