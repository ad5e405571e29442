/*
 * Carries a category name, category id and temple id to a navigation destination, and fromBundle
 * rebuilds them from a Bundle. Equality and hashing both cover all three fields, so two instances
 * holding the same values compare equal.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

class CategoryListArgs (
        @JvmField
        val category: String = "",
        @JvmField
        val categoryId: Int = 0,
        @JvmField
        val templeId: Int = 0
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryListArgs) return false
        if (category != other.category) return false
        if (categoryId != other.categoryId) return false
        if(templeId != other.templeId) return false
        return true
    }

    /**
     * Folds the three fields together with the multiplier 31. For category "A" (hash 65),
     * categoryId 2 and templeId 5, the result is (65*31+2)*31+5 = 62532.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + templeId
        return result
    }

    override fun toString(): String {
        return "LanguageSelectingFragmentArgs(" +
                "category=" + category +
                ", categoryId=" + categoryId +
                ", templeId="+templeId+ ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryListArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(CategoryListArgs::class.java.classLoader)
            val __category: String?
            __category = if (bundle.containsKey("category")) {
                bundle.getString("category")
                        ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // The id is read under the key "category_id", while the temple id below uses
            // "templeId". Whoever fills the Bundle must use these exact keys, or the value
            // defaults to 0.
            val __categoryId: Int = if (bundle.containsKey("category_id")) {
                bundle.getInt("category_id")
            }
            else {
                0
            }

            val __templeId:Int = if (bundle.containsKey("templeId")){
                bundle.getInt("templeId")
            }
            else{
                0
            }
            return CategoryListArgs(__category, __categoryId,__templeId)
        }
    }
}
