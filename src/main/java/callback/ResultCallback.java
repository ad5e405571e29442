/*
 * Declares a listener that gets a result Bundle on success or an AuthError on failure.
 */
package callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public interface ResultCallback extends Listener<Bundle, AuthError> {
    void onError(AuthError authError);

    void onSuccess(Bundle bundle);
}
