/*
 * Rebuilds the arguments of a song list screen from a Bundle, falling back to the constructor
 * defaults when a key is absent.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoreSongFragmentArgs(val searchText: String = "",
                                val featuredListId:Int = -1) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreSongFragmentArgs {
            bundle.classLoader = MoreSongFragmentArgs::class.java.classLoader
            // A present "search_text" key holding null is rejected with IllegalArgumentException,
            // while a missing key yields the empty string.
            val searchText: String = if (bundle.containsKey("search_text")) {
                bundle.getString("search_text")
                    ?: throw java.lang.IllegalArgumentException("Argument \"search_text\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // A missing key yields -1, the same as the constructor default.
            val featuredListId = if (bundle.containsKey("featured_list_id")){
                bundle.getInt("featured_list_id")
            } else -1
            return MoreSongFragmentArgs(searchText,featuredListId)
        }
    }
}
