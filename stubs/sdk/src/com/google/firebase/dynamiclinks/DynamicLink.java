// Stand-in for Firebase Dynamic Links' DynamicLink and its builders. The builder writes the long dynamic
// link itself, in Firebase's long-link form: domain prefix + "/?link=" + the encoded deep link, followed
// by the Android (apn, afl, amv), iOS (ibi, ifl, isi), navigation (efr) and social (st, sd, si)
// parameters that were set. With no link service here, the "short" link is that long link; a long link
// given with setLongLink is handed back as it is, as the service would shorten that one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        // Query parameters written after "link", in this order.
        private static final String[] ORDER = {"apn", "afl", "amv", "ibi", "ifl", "isi", "efr", "st", "sd", "si"};
        // Every parameter name of Firebase's long-link format.
        private static final Set<String> LINK_PARAMETERS = new HashSet<>(Arrays.asList(
                "link", "apn", "afl", "amv", "ibi", "ifl", "ius", "ipfl", "ipbi", "isi", "imv", "efr", "ofl",
                "st", "sd", "si", "utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content",
                "at", "ct", "pt", "d"));

        private final Bundle parameters = new Bundle();
        private Uri link;
        private Uri longLink;
        private String domainUriPrefix;

        Builder() {
        }

        static boolean isLinkParameters(Set<String> names) {
            return LINK_PARAMETERS.containsAll(names);
        }

        public Uri getLink() {
            return link;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Uri getLongLink() {
            return longLink;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters navigationInfoParameters) {
            parameters.putAll(navigationInfoParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink != null) return Tasks.forResult(new ShortDynamicLinkImpl(longLink));
            if (domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException(
                        "FDL domain is missing. Set with setDomainUriPrefix()."));
            }
            if (link == null) {
                return Tasks.forException(new IllegalArgumentException("Link is missing. Set with setLink()."));
            }
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            Uri.Builder uri = Uri.parse(prefix).buildUpon().appendQueryParameter("link", link.toString());
            for (String key : ORDER) {
                Object value = parameters.get(key);
                if (value != null) uri.appendQueryParameter(key, value.toString());
            }
            // The task is complete when returned; the library's task finishes only once the link
            // service has answered.
            return Tasks.forResult(new ShortDynamicLinkImpl(uri.build()));
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String packageName) {
                parameters.putString("apn", packageName);
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                parameters.putString("afl", fallbackUrl.toString());
                return this;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                parameters.putInt("amv", minimumVersion);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(new Bundle(parameters));
            }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        IosParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) {
                parameters.putString("ibi", bundleId);
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                parameters.putString("ifl", fallbackUrl.toString());
                return this;
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.putString("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(new Bundle(parameters));
            }
        }
    }

    public static final class NavigationInfoParameters {
        final Bundle parameters;

        NavigationInfoParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder setForcedRedirectEnabled(boolean forcedRedirectEnabled) {
                parameters.putInt("efr", forcedRedirectEnabled ? 1 : 0);
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters(new Bundle(parameters));
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle parameters;

        SocialMetaTagParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public String getTitle() {
                return title;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public String getDescription() {
                return description;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Uri getImageUrl() {
                return imageUrl;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                Bundle parameters = new Bundle();
                if (title != null) parameters.putString("st", title);
                if (description != null) parameters.putString("sd", description);
                if (imageUrl != null) parameters.putString("si", imageUrl.toString());
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
