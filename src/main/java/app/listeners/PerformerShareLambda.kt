/*
 * Fills the social preview of a performer share link: the title comes from the fragment's
 * shareTitle, the description from the given title, and an image is added only when one exists.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.app.vedicstudents.fragments.PerformerDetailFragment

class PerformerShareLambda(private val fragment: PerformerDetailFragment, private val title: String) : Function1<DynamicLink.SocialMetaTagParameters.Builder, Unit> {
    override fun invoke(builder: DynamicLink.SocialMetaTagParameters.Builder) {
        builder.setTitle(fragment.shareTitle.toString())
        builder.setDescription(title)
        // A null or empty imageUrl leaves the preview without an image rather than parsing a blank
        // Uri.
        if (!fragment.imageUrl.isNullOrEmpty()) {
            builder.setImageUrl(Uri.parse(fragment.imageUrl))
        }
    }
}
