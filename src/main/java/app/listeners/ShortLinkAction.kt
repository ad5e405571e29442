package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import kotlin.jvm.internal.Lambda
import l.h.b.o.b

/**
 * Configures the b builder with the link, prefix, platform parameters and social meta tags.
 */
internal class ShortLinkAction(
    private val link: Uri?,
    private val fallbackLink: Uri,
    private val fragment: FeaturedListDetailsFragment,
    private val title: String
) : Lambda<Unit>(1),
    (b) -> Unit {
    override fun invoke(parent: b) {
        parent.run {
            // A null link throws NullPointerException here.
            c.putParcelable("link", link!!)
            a("https://links.example")
        }
        // The Android and iOS parameter actions use different package identifiers and share
        // fallbackLink.
        l.h.a.d.a.a(parent, "com.app.vedicstudents", AndroidParametersAction(fallbackLink))
        l.h.a.d.a.O(parent, "com.vedicstudents.app", IosParametersAction(fallbackLink))
        l.h.a.d.a.x0(
            parent,
            SocialMetaTagAction(
                fragment, title
            )
        )
    }
}
