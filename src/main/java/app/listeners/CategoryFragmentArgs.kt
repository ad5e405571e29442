/*
 * Carries a category name, category id and temple id as navigation directions. The action id picks
 * the destination, and getArguments packs the three values into a Bundle for it. Equality and
 * hashing cover all three fields, so two instances with the same values compare equal.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.vedicstudents.R

data class CategoryFragmentArgs(val category: String = "",
                                val categoryId: Int = 0,
                                val templeId:Int = 0) : NavDirections {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFragmentArgs) return false

        if (category != other.category) return false
        if (categoryId != other.categoryId) return false
        if (templeId != other.templeId) return false

        return true
    }

    override fun toString(): String {
        return "ActionStep1FragmentToNavigationLanguageSelection(category=$category, categoryId=$categoryId, templeId=$templeId)"
    }

    override fun getActionId(): Int {
        return R.id.action_step_1_Fragment_to_navigation_language_selection
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        // Combines the fields with multiplier 31 in declaration order; a category hash h,
        // categoryId 2 and templeId 3 give (h*31+2)*31+3.
        result = 31 * result + categoryId
        result = 31 * result + templeId
        return result
    }

    override fun getArguments() = Bundle().apply {
        putString("category", category)
        putInt("category_id", categoryId)
        putInt("templeId",templeId)
    }
}
