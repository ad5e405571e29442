/*
 * When invoked, copies the stored title and description into a dynamic link's social meta tag
 * builder and parses the stored image string with Uri.parse to set the image URL.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class SocialPreviewParameters(
    private val title: String,
    private val description: String,
    private val imageUrl: String
) : kotlin.jvm.functions.Function1<DynamicLink.SocialMetaTagParameters.Builder, Unit> {
    override fun invoke(socialMetaTagParameters: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParameters.setTitle(title)
        socialMetaTagParameters.setDescription(description)
        socialMetaTagParameters.setImageUrl(Uri.parse(imageUrl))
    }
}
