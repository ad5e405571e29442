/*
 * Three global mutable booleans, exposed to Java as plain static fields.
 */
package app.playback

object PlaybackFlags {
    @JvmField
    var flagOne = false
    @JvmField
    var flagTwo = false
    @JvmField
    var flagThree = false
}
