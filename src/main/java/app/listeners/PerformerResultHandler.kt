/*
 * Applies a chosen performer to a Step3Fragment: a non-null name fills the hint, the id is stored
 * as a string and performer preferences are saved. A missing name changes nothing.
 */
package app.listeners

import android.os.Bundle
import com.app.vedicstudents.fragments.Step3Fragment

class PerformerResultHandler(private val fragment: Step3Fragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val name = bundle.getString("performer_name")
        val id = bundle.getInt("performer_id")
        if (name != null) {
            fragment.binding.tvHint.text = name
            fragment.performerId = id.toString()
            fragment.savePerformerPrefs()
        }
    }
}
