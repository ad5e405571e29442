// Stand-in for Firebase Dynamic Links' ShortDynamicLinkImpl, the object that buildShortDynamicLink hands
// back (callers cast to it): it holds the link, which here is the long link built locally.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ShortDynamicLinkImpl implements ShortDynamicLink {
    private final Uri shortLink;

    public ShortDynamicLinkImpl(Uri shortLink) {
        this.shortLink = shortLink;
    }

    @Override
    public Uri getShortLink() {
        return shortLink;
    }
}
