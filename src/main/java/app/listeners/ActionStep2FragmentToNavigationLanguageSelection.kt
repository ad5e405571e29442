/*
 * A navigation action to the language selection screen that carries a category name, category id
 * and temple id as a Bundle, defaulting to "" and 0 when they are not supplied.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.vedicstudents.R

data class ActionStep2FragmentToNavigationLanguageSelection(
    val category: String = "",
    val categoryId: Int = 0,
    val templeId:Int = 0
) : NavDirections {
    override fun getActionId(): Int = R.id.action_step_2_Fragment_to_navigation_language_selection

    /**
     * The receiving screen must read these exact keys, and their spelling differs: "category_id"
     * uses underscores while "templeId" does not.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("category", this.category)
        result.putInt("category_id", this.categoryId)
        result.putInt("templeId", this.templeId)
        return result
    }
}
