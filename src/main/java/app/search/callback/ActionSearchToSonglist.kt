/*
 * Describes the navigation action from search to the song list, carrying a category name, category
 * id and sub-category id. The Navigation component reads the action id and the Bundle built from
 * these three values. Unset arguments default to an empty name and -1 ids, and equality and
 * hashing cover all three fields.
 */
package app.search.callback

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.vedicstudents.R

class ActionSearchToSonglist(
    val categoryName: String = "",
    val categoryId: Int = -1,
    val subCategoryId: Int = -1
) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_search_to_navigation_songlist

    /**
     * Builds a new Bundle on every call; the receiving screen has to read the same three keys to
     * get these values.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("category_name", this.categoryName)
        result.putInt("category_id", this.categoryId)
        result.putInt("sub_category_id", this.subCategoryId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSearchToSonglist) return false

        if (categoryName != other.categoryName) return false
        if (categoryId != other.categoryId) return false
        if (subCategoryId != other.subCategoryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + subCategoryId
        return result
    }

    override fun toString(): String {
        return "ActionNavigationSearchToNavigationSonglist(" +
                "categoryName=$categoryName, " +
                "categoryId=$categoryId, " +
                "subCategoryId=$subCategoryId)"
    }
}
