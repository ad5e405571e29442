/*
 * Navigation directions that pack category name, category id and temple id into a Bundle for their
 * action id. The keys mix snake and camel case, so any reader must use them exactly as written.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.vedicstudents.R

data class CreateSubcategoryNavAction(val category: String = "",  val categoryId: Int = 0, val templeId: Int = 0) : NavDirections {


    override fun getArguments(): Bundle {
        val bundle = Bundle()

        bundle.putString("category", this.category)
        bundle.putInt("category_id", this.categoryId)
        bundle.putInt("templeId", this.templeId)
        return bundle
    }

    override fun getActionId() = R.id.action_createSubcategory_to_navigation_language_selection

    override fun toString(): String =
        "ActionCreateSubcategoryToNavigationLanguageSelection(category=$category, categoryId=$categoryId, templeId=$templeId)"
}
