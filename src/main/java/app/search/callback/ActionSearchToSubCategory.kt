/*
 * Describes the navigation action from search to the sub-category screen, passing a category name
 * and id that default to an empty name and -1. Its arguments, equality and hash are built from
 * those two fields only.
 */
package app.search.callback

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.vedicstudents.R

class ActionSearchToSubCategory(
    val categoryName: String = "",
    val categoryId: Int = -1
) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_search_to_navigation_sub_category

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("category_name", this.categoryName)
        result.putInt("category_id", this.categoryId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSearchToSubCategory) return false

        if (categoryName != other.categoryName) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    /**
     * Combines the fields with a multiplier of 31: name "a" (hash 97) with id 5 gives 31 * 97 + 5
     * = 3012.
     */
    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        result = 31 * result + categoryId
        return result
    }

    override fun toString(): String {
        return "ActionNavigationSearchToNavigationSubCategory(" +
                "categoryName=$categoryName, " +
                "categoryId=$categoryId)"
    }
}
