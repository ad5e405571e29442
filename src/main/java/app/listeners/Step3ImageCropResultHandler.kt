package app.listeners

import android.net.Uri
import android.os.Bundle
import com.app.vedicstudents.fragments.Step3Fragment

class Step3ImageCropResultHandler(private val fragment: Step3Fragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val name = bundle.getString("image_name")
        val uri = bundle.getString("image_uri")
        if (uri != null) {
            // Nothing happens when the bundle has no image_uri.
            with (l.j.a.e.a(Uri.parse(uri))) {
                a(10,10)
                b.a2 = true
                b(fragment.requireContext(), fragment)
            }
        }

    }
}
