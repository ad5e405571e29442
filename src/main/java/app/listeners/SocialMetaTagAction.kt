package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import kotlin.jvm.internal.Lambda
import l.h.b.o.e

/**
 * Fills the e builder with the feature list id, the title and the image URI.
 */
internal class SocialMetaTagAction(private val fragment: FeaturedListDetailsFragment, private val title: String) :
    Lambda<Unit>(1), (e) -> Unit {
    override fun invoke(parent: e) {
        parent.run {
            c(fragment.featureListId.toString())
            a(title)
            b(Uri.parse(fragment.imageUrl))
        }
    }
}
