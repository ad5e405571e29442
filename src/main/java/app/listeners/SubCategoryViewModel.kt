/*
 * Navigation arguments for the subcategory screen, built from a Bundle with defaults for missing
 * keys.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubCategoryViewModel(val categoryName: String, val categoryId: Int) : NavArgs {

    /**
     * The no-arg form uses the same defaults that fromBundle gives for absent keys: an empty name
     * and id -1.
     */
    constructor() : this("", -1)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubCategoryViewModel {

            bundle.classLoader = SubCategoryViewModel::class.java.classLoader
            val __category_name : String?
            if (bundle.containsKey("category_name")) {
                __category_name = bundle.getString("category_name")
                // A category_name key that is present but null is rejected with an exception,
                // while an absent key falls back to an empty string.
                if (__category_name == null) {
                    throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                __category_name = ""
            }
            val __category_id : Int
            if (bundle.containsKey("category_id")) {
                // An absent category_id becomes -1.
                __category_id = bundle.getInt("category_id")
            } else {
                __category_id = -1
            }
            return SubCategoryViewModel(__category_name, __category_id)
        }
    }

    /**
     * The text is labelled SubCategoryListFragment1Args rather than with this class's own name.
     */
    override fun toString(): String {
        return "SubCategoryListFragment1Args(" +
                "categoryName=" + categoryName +
                ", categoryId=" + categoryId +
                ')'
    }
}
