/*
 * Holds the navigation arguments for a trending list screen: a category name and two ids,
 * defaulting to "" and -1. fromBundle reads each key that is present and uses the default
 * otherwise.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrendingListFragmentArgs(
        val categoryName: String = "",
        val categoryId: Int = -1,
        val subCategoryId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrendingListFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = TrendingListFragmentArgs::class.java.classLoader
            return TrendingListFragmentArgs(
                    if (bundle.containsKey("category_name")) {
                            // A key that is present but holds null throws rather than falling back
                            // to "".
                            bundle.getString("category_name")
                                    ?: throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
            } else ""
            , if (bundle.containsKey("category_id")) bundle.getInt("category_id") else -1, if (bundle.containsKey("sub_category_id")) bundle.getInt("sub_category_id") else -1
            )
        }
    }
}
