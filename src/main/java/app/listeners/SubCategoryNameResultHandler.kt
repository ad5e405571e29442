/*
 * Writes a chosen category's name and id into the sub-category fragment and persists both to
 * SharedPreferences under "category" and "category_id".
 */
package app.listeners

import android.content.SharedPreferences
import android.os.Bundle
import app.PreferenceHelper
import com.app.vedicstudents.fragments.CreateSubCategoryFragment

class SubCategoryNameResultHandler(
    private val fragment: CreateSubCategoryFragment,
    private val preferences: SharedPreferences,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.binding.titleText.text = bundle.getString("category_name")
        with(bundle) {
            // A missing id becomes -1, and that -1 is also saved.
            fragment.categoryId = getInt("category_id", -1)
        }
        // The name is read back from the title view, so a null name is saved as empty text.
        PreferenceHelper.putValue(
            preferences,
            "category",
            fragment.binding.titleText.text.toString()
        )
        PreferenceHelper.putValue(
            preferences,
            "category_id",
            fragment.categoryId
        )
    }
}
