/*
 * Copies a chosen temple's name and id into the sub-category fragment's subtitle and templeId. It
 * then saves both to SharedPreferences under "temple_name" and "temple_id".
 */
package app.listeners

import android.content.SharedPreferences
import android.os.Bundle
import app.PreferenceHelper
import com.app.vedicstudents.fragments.CreateSubCategoryFragment

class TempleResultHandler(
    private val fragment: CreateSubCategoryFragment,
    private val preferences: SharedPreferences
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        with(bundle) {
            val templeName = getString("temple_name")
            // getInt returns 0 for a missing key, so an absent id is shown and saved as 0.
            val templeId = getInt("temple_id")
            fragment.binding.subtitleText.text = templeName
            fragment.templeId = templeId
            PreferenceHelper.putValue(preferences, "temple_name", templeName)
            PreferenceHelper.putValue(preferences, "temple_id", templeId)
        }
    }
}
