/*
 * Fills a dynamic link's social meta tag builder with the title, description and image URL given
 * at construction; the image string is parsed into a Uri on each invocation.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class SocialMetaTagParameters2(
    private val title: String,
    private val description: String,
    private val imageUrl: String
) : Function1<DynamicLink.SocialMetaTagParameters.Builder, Unit> {
    override fun invoke(socialMetaTagParameters: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParameters.setTitle(title)
        socialMetaTagParameters.setDescription(description)
        socialMetaTagParameters.setImageUrl(Uri.parse(imageUrl))
    }
}
