/*
 * Two carousel alignments, each with a number the enum does not keep.
 */
package app.carousel2

enum class CarouselAlignment(value: Int) {
    START(0),
    CENTER(1)
}
