// Stand-in for Firebase Dynamic Links (Google's link service can't be reached from here). Reading a link
// takes the deep link from the intent's data: a long dynamic link (only Firebase link parameters in its
// query) carries the deep link in its "link" parameter, any other URI is the deep link itself; an intent
// without data has no link (null result). Building a link is done by DynamicLink.Builder, with no network.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * The task here is complete when returned; the library's can finish later, once Google Play
     * services answers.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        if (deepLink != null && DynamicLink.Builder.isLinkParameters(data.getQueryParameterNames())) {
            return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(deepLink)));
        }
        return Tasks.forResult(new PendingDynamicLinkData(data));
    }
}
