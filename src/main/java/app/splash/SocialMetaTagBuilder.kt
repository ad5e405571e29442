/*
 * Applies a title, description and image address to a Firebase Dynamic Links social meta tag
 * builder as a one-argument function.
 */
package app.splash

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SocialMetaTagBuilder(
    private val title: Ref.ObjectRef<String>,
    private val description: Ref.ObjectRef<String>,
    private val imageUrl: Ref.ObjectRef<String>
) : Lambda<Unit>(1), (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {

    /**
     * Reads each reference's element at call time, so values assigned after construction are the
     * ones applied.
     */
    override fun invoke(p: DynamicLink.SocialMetaTagParameters.Builder) {
        p.setTitle(this.title.element)
        p.setDescription(this.description.element)
        p.setImageUrl(Uri.parse(this.imageUrl.element))
    }
}
