/*
 * Configures a Firebase dynamic link builder as a one-argument function object. It sets the deep
 * link and a fixed domain prefix, and gives the Android and iOS parameters the same fallback link.
 * Social preview tags are delegated to a SocialMetaTagAction built from the fragment and title.
 */
package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import kotlin.jvm.internal.Lambda

internal class ShortLinkAction(
    private val link: Uri?,
    private val fallbackLink: Uri,
    private val fragment: FeaturedListDetailsFragment,
    private val title: String
) : Lambda<Unit>(1),
    (DynamicLink.Builder) -> Unit {
    override fun invoke(parent: DynamicLink.Builder) {
        parent.run {
            // link must be non-null here, or the !! throws while the builder is being configured.
            setLink(this@ShortLinkAction.link!!)
            setDomainUriPrefix("https://links.example")
        }
        parent.androidParameters("com.app.vedicstudents", DynamicLinkAndroidParams(fallbackLink))
        parent.iosParameters("com.vedicstudents.app", DynamicLinkIosParams(fallbackLink))
        parent.socialMetaTagParameters(
            SocialMetaTagAction(
                fragment, title
            )
        )
    }
}
