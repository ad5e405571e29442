// Stand-in for the Facebook SDK's FacebookSdk (Facebook's servers can't be reached from here). There is
// no app id to look up and no server setting to fetch, so initialising has nothing to do.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
