/*
 * Holds the four playlist navigation arguments and rebuilds them from a Bundle, where every key is
 * optional and falls back to its constructor default.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaylistDetailFragmentArgs(
    val playlistId: String = "",
    val playlistName: String = "",
    val playlistPosition : Int = -1,
    val playlistImage : String = ""

) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistDetailFragmentArgs {
            bundle.classLoader = PlaylistDetailFragmentArgs::class.java.classLoader
            return PlaylistDetailFragmentArgs(
                if (bundle.containsKey("playlist_id")) {
                    bundle.getString("playlist_id")
                        ?: throw IllegalArgumentException("Argument \"playlist_id\" is marked as non-null but was passed a null value.")
                } else "",

                if (bundle.containsKey("playlist_name")) {
                    bundle.getString("playlist_name")
                        ?: throw IllegalArgumentException("Argument \"playlist_name\" is marked as non-null but was passed a null value.")
                } else "",

                if (bundle.containsKey("playlist_position")) {
                    // The int key needs no null check, since getInt returns a primitive.
                    bundle.getInt("playlist_position")

                } else -1,

                if (bundle.containsKey("playlist_image")) {
                    bundle.getString("playlist_image")
                        ?: throw IllegalArgumentException("Argument \"playlist_image\" is marked as non-null but was passed a null value.")

                } else ""

            )
        }
    }

}
