/*
 * Holds the search text navigation argument, defaulting to an empty string, and rebuilds it from a
 * Bundle.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragmentArgs(
    val searchText: String = ""
) : NavArgs {
    override fun toString(): String = "MoreAlbumFragmentArgs(searchText=$searchText)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentArgs {
            bundle.setClassLoader(FragmentArgs::class.java.classLoader)
            val __searchText : String
            // A missing key yields the default, but a key present with a null value throws
            // IllegalArgumentException.
            if (bundle.containsKey("search_text")) {
                __searchText = bundle.getString("search_text")
                    ?: throw IllegalArgumentException("Argument \"search_text\" is marked as non-null but was passed a null value.")
            } else {
                __searchText = ""
            }
            return FragmentArgs(__searchText)
        }
    }
}
