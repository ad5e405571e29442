/*
 * Holds the navigation arguments for a song list: a category name, a category id and a
 * sub-category id. fromBundle rebuilds them key by key and falls back to each constructor default
 * when a key is absent.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongListFragmentArgs(
    val categoryName: String = "",
    val categoryId: Int = -1,
    val subCategoryId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongListFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(SongListFragmentArgs::class.java.getClassLoader())
            val __categoryName : String?
            if (bundle.containsKey("category_name")) {
                __categoryName = bundle.getString("category_name")
                if (__categoryName == null) {
                    throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                __categoryName = ""
            }
            val __categoryId : Int
            if (bundle.containsKey("category_id")) {
                // A present key is read as is, so only an absent key yields -1.
                __categoryId = bundle.getInt("category_id")
            } else {
                __categoryId = -1
            }
            val __subCategoryId : Int
            if (bundle.containsKey("sub_category_id")) {
                __subCategoryId = bundle.getInt("sub_category_id")
            } else {
                __subCategoryId = -1
            }
            return SongListFragmentArgs(__categoryName, __categoryId, __subCategoryId)
        }
    }
}
