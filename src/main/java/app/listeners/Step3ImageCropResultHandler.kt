/*
 * Opens the image cropper for a returned image URI with a fixed square aspect ratio of 10 by 10,
 * and the crop result goes back to the Step3Fragment. Without a URI nothing happens.
 */
package app.listeners

import android.net.Uri
import android.os.Bundle
import com.app.vedicstudents.fragments.Step3Fragment
import com.theartofdev.edmodo.cropper.CropImage

class Step3ImageCropResultHandler(private val fragment: Step3Fragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val name = bundle.getString("image_name")
        val uri = bundle.getString("image_uri")
        if (uri != null) {
            with (CropImage.activity(Uri.parse(uri))) {
                setAspectRatio(10,10)
                setFixAspectRatio(true)
                start(fragment.requireContext(), fragment)
            }
        }

    }
}
