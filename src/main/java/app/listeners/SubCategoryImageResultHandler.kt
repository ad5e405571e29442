/*
 * Stores a returned image URL as the sub-category fragment's imagePath, even without a name. When
 * an image name is present, it also shows the album card and first button and loads the image into
 * the album view with Glide.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import com.app.vedicstudents.fragments.CreateSubCategoryFragment
import com.bumptech.glide.Glide

class SubCategoryImageResultHandler(private val fragment: CreateSubCategoryFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val name = bundle.getString("image_name")
        fragment.imagePath = bundle.getString("image_url")!!
        if (name != null) {
            fragment.binding.albumImageCard.visibility = View.VISIBLE
            fragment.binding.firstButton.visibility = View.VISIBLE
            Glide.with(fragment.requireContext())
                .load(fragment.imagePath)
                .into(fragment.binding.albumImage)
        }

    }
}
