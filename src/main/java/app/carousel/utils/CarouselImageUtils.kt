/*
 * Builds one Glide request per item and loads it into the view with the given placeholder and
 * error drawable.
 */
package app.carousel.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.carousel.headers.HeaderProvider
import app.carousel2.CarouselItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl

/**
 * Loads a carousel item's image (drawable, or URL with its optional headers) through Glide.
 */
object CarouselImageUtils {
    fun loadImage(view: ImageView, item: CarouselItem, placeholder: Drawable?, @DrawableRes errorRes: Int) {
        val manager = Glide.with(view)
        // A drawable wins over a URL. Headers apply only together with a URL, wrapped in a
        // GlideUrl whose HeaderProvider supplies them. Otherwise the plain URL is loaded.
        val request = when {
            item.imageDrawable != null -> manager.load(item.imageDrawable)
            item.imageUrl != null && item.headers != null -> manager.load(GlideUrl(item.imageUrl, HeaderProvider(item)))
            else -> manager.load(item.imageUrl)
        }
        request.placeholder(placeholder).error(errorRes).into(view)
    }
}
