package app.carousel2

/**
 * A single carousel item.
 * @param imageUrl An URL to load from
 * @param imageDrawable A drawable to display
 * @param caption An optional caption
 * @param headers Optional HTTP headers if [imageUrl] is enabled
 * @param itemId An optional id
 */
data class CarouselItem(
    val imageUrl: String? = null,
    val imageDrawable: Int? = null,
    val caption: String? = null,
    val headers: Map<String, String>? = null,
    val itemId: Int? = null
) {
    /**
     * Positional shortcut for URL items. imageDrawable and headers are always null here, and the
     * third argument is the id rather than the caption.
     */
    constructor(imageUrl: String?, caption: String?, itemId: Int?) :
            this(imageUrl, null, caption, null, itemId)
}
