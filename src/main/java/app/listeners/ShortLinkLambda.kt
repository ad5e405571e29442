/*
 * Builds a Firebase Dynamic Link for a performer: the deep link, the domain prefix, Android and
 * iOS parameters that share the same fallback link, and social meta tags filled in by
 * PerformerShareLambda.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.app.vedicstudents.fragments.PerformerDetailFragment

class ShortLinkLambda(private val link: Uri?, private val fallbackLink: Uri, private val fragment: PerformerDetailFragment, private val title: String) : Function1<DynamicLink.Builder, Unit> {
    override fun invoke(builder: DynamicLink.Builder) {
        // link is nullable in the constructor but is unwrapped with !! here, so a null link throws
        // NullPointerException during building.
        builder.setLink(link!!)
        builder.setDomainUriPrefix("https://links.example")
        // The Android package name and the iOS bundle id are different strings, each passed with
        // the same fallbackLink.
        builder.androidParameters("com.app.vedicstudents", DynamicLinkAndroidParams(fallbackLink))
        builder.iosParameters("com.vedicstudents.app", DynamicLinkIosParams(fallbackLink))
        builder.socialMetaTagParameters(PerformerShareLambda(fragment, title))
    }
}
