/*
 * Two carousel styles, each with a number the enum does not keep.
 */
package app.carousel2

enum class CarouselStyle(value: Int) {
    BLOCK(0),

    SHOWCASE(1)
    ;
}
