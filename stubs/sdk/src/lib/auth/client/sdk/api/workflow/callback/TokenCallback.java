// Stand-in for the Login with Amazon SDK's callback of a token or authorization request: a Bundle on
// success, an AuthError on failure.
package lib.auth.client.sdk.api.workflow.callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public interface TokenCallback extends Listener<Bundle, AuthError> {
}
