/*
 * Carries a category name and id as navigation arguments, rebuilt from a Bundle by fromBundle,
 * with equality and hashing over both fields.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryFragmentArgs2(val categoryName:String="",val categoryId:Int=-1):NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs2 {
            // A present category_name key holding null is rejected, while an absent key falls back
            // to the same empty-string default as the constructor.
            var __categoryName:String?
            bundle.setClassLoader(CategoryFragmentArgs2::class.java.classLoader)
            if (bundle.containsKey("category_name")) {
                __categoryName = bundle.getString("category_name")
                if (__categoryName == null) {
                    throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                __categoryName = ""
            }

            // A missing category_id becomes -1, matching the constructor default.
            val __categoryId = if (bundle.containsKey("category_id"))
                bundle.getInt("category_id") else -1

            return CategoryFragmentArgs2(__categoryName, __categoryId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFragmentArgs2) return false

        if (categoryName != other.categoryName) return false
        if (categoryId != other.categoryId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields as 31 times the name hash plus the id; for example, name hash 2 and
        // id 5 give 67.
        var result = categoryName.hashCode()
        result = 31 * result + categoryId
        return result
    }

    override fun toString(): String {
        return "VideoPerformerFragmentArgs(categoryName=$categoryName, categoryId=$categoryId)"
    }
}
