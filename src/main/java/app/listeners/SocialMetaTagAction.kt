/*
 * Fills in a dynamic link's social preview tags. The preview title is the fragment's featureListId
 * as text, the description is the given title, and the image is the fragment's imageUrl parsed as
 * a Uri.
 */
package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.jvm.internal.Lambda

internal class SocialMetaTagAction(private val fragment: FeaturedListDetailsFragment, private val title: String) :
    Lambda<Unit>(1), (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(parent: DynamicLink.SocialMetaTagParameters.Builder) {
        parent.run {
            setTitle(fragment.featureListId.toString())
            setDescription(this@SocialMetaTagAction.title)
            setImageUrl(Uri.parse(fragment.imageUrl))
        }
    }
}
