// Stand-in for the Facebook SDK's CallbackManager: passes activity results on to the Facebook callbacks
// registered for their request codes (see LoginManager).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
