/*
 * Stores a returned image URL as the Step3Fragment's imageUri, even when no name comes with it.
 * When a name is present, it reveals the form card and primary button, loads the image with Glide
 * and saves performer preferences.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import com.app.vedicstudents.fragments.Step3Fragment
import com.bumptech.glide.Glide

class Step3ImageUrlHandler(private val fragment: Step3Fragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val name = bundle.getString("image_name")
        fragment.imageUri = bundle.getString("image_url")!!
        if (name != null) {
            with (fragment.binding) {
                cardForm.visibility = View.VISIBLE
                btnPrimary.visibility = View.VISIBLE
                Glide.with(fragment.requireContext())
                    .load(fragment.imageUri)
                    .into(ivRight)
                fragment.savePerformerPrefs()
            }
        }
    }
}
