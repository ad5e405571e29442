/*
 * Handles the Retrofit result of the featured-list request for HomeNewFragment and fills its
 * featured carousel. When the status is true and the list is not empty, each entry becomes a
 * CarouselItem. The carousel is then registered with the fragment lifecycle and given
 * FeaturedCarouselAdapter as its listener. After that it receives the items and is linked to the
 * page indicator. An empty list, a false status or a network failure hides the featured title and
 * layout, and a false status also shows a floating snackbar while the fragment is visible. The
 * nested adapter builds each card's binding by hand.
 */
package app.home.listeners

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.FeaturedListResponse
import com.app.vedicstudents.ui.home.HomeNewFragment
import com.google.android.material.snackbar.Snackbar
import androidx.cardview.widget.CardView
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.carousel.CarouselListener
import app.carousel.utils.CarouselImageUtils
import app.carousel2.CarouselItem
import app.ui.binding.ImageTextCardBinding
import app.util.AppUtils
import app.util2.AppUtils as AppUtils2

class FeaturedListCallback(private val fragment: HomeNewFragment) : Callback<FeaturedListResponse> {
    /**
     * Transport failures only log and hide the section; no message reaches the user.
     */
    override fun onFailure(call: Call<FeaturedListResponse>, t: Throwable) {
        val tag = fragment.logTag
        Log.e(tag, "onFailure: ")
        fragment.binding.featuredTitle.visibility = View.GONE
        fragment.binding.featuredLayout.visibility = View.GONE
    }

    override fun onResponse(call: Call<FeaturedListResponse>, response: Response<FeaturedListResponse>) {
        // The body, its data, status and list are unwrapped with !!, so a null in any of them
        // throws here instead of hiding the section.
        if (AppUtils.checkedResult(call, "call", response, "response")) {
            response.body()!!.apply {
                val featuredData = data!!
                if (status!!) {
                    featuredData.featuredList!!.run {
                        if (isNotEmpty()) {
                            // Carousel setup needs an attached activity and the home layout; if
                            // either is missing, the list is dropped and the section keeps its
                            // current visibility.
                            if (fragment.activity != null && fragment.binding.homeFragmentLayout != null) {
                                val map = mutableListOf<CarouselItem>()
                                fragment.lifecycle.addObserver(fragment.binding.featuredCarousel)

                                fragment.binding.featuredCarousel.setCarouselListener(
                                    FeaturedCarouselAdapter(fragment)
                                )


                                // Items keep the response order, so a list of three entries yields
                                // carousel positions 0, 1 and 2; an entry without an image throws
                                // on the !!.
                                for (i in indices) {
                                    map.add(
                                        CarouselItem(
                                            (this[i].image)!!,
                                            this[i].name,
                                            this[i].id,
                                        )
                                    )
                                }
                                fragment.binding.featuredCarousel.setData(map)
                                fragment.binding.featuredCarousel.setIndicator(fragment.binding.customIndicator)
                            }
                        } else {
                            fragment.binding.featuredTitle.visibility = View.GONE

                            fragment.binding.featuredLayout.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.binding.featuredTitle.visibility = View.GONE

                    fragment.binding.featuredLayout.visibility = View.GONE
                    // requireContext and requireView throw once the fragment is detached, so the
                    // snackbar is built only while it is visible.
                    if (fragment.isVisible) {
                        fragment.requireContext().run context@{
                            fragment.getString(R.string.failed_categories).also { string ->
                                fragment.requireView()?.run {
                                    Snackbar.make(
                                        this,
                                        "",
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        // The snackbar's own text view is passed to the helper,
                                        // and its result is cast to the LayoutInflater that
                                        // inflates the floating toast layout.
                                        val customView =
                                            (view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text)

                                        val snackView: View =
                                            (AppUtils.setVisibilityAndGetService(
                                                customView,
                                                4,
                                                this@context,
                                                "layout_inflater",
                                                "null cannot be cast to non-null type android.view.LayoutInflater"
                                            ) as LayoutInflater).inflate(R.layout.snackbar_toast_floating, null)
                                        /*SETTING SNACK VIEW*/
                                        (AppUtils.findRequiredView(
                                            snackView,
                                            "mInflater.inflate(R.layo\u2026bar_toast_floating, null)",
                                            R.id.snackbar_toast_text,
                                            "null cannot be cast to non-null type android.widget.TextView"
                                        ) as TextView).apply {
                                            text = string
                                            setTextColor(Color.WHITE)
                                        }
                                        (view as Snackbar.SnackbarLayout).apply {
                                            // Clearing the padding and inserting the inflated view
                                            // at child index 0 puts the custom toast ahead of the
                                            // snackbar's default content.
                                            setPadding(0, 0, 0, 0)
                                            addView(snackView, 0)
                                        }

                                        show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only a 401 is reported; any other unsuccessful code leaves the section as it was.
            // The error body is read once with string() and must be JSON holding a msg key, or
            // JSONObject and getString throw.
            if (response.code() == 401) {
                val responseErrorBody = JSONObject(response.errorBody()!!.string())
                val message = responseErrorBody.getString("msg").toString()
                AppUtils2.showErrorDialog(message, fragment.context)
            }
        }
    }

    /**
     * Carousel callbacks for the featured list: click and selection events do nothing here,
     * because each bound image carries its own FeaturedListClickListener.
     */
    class FeaturedCarouselAdapter(private val fragment: HomeNewFragment) : CarouselListener {
        override fun onItemClicked(position: Int, item: CarouselItem) {

        }

        override fun onItemSelected(position: Int, item: CarouselItem) {
        }

        /**
         * The cast holds because createBinding returns ImageTextCardBinding. A fresh click
         * listener is set on every bind, so a reused card acts on the item it now shows, not the
         * one it showed before.
         */
        override fun bindItem(binding: ViewBinding, item: CarouselItem, position: Int) {
            val itemBinding = binding as ImageTextCardBinding
            itemBinding.ivImage.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                CarouselImageUtils.loadImage(this, item, null, R.drawable.app_icon_mini)
                setOnClickListener(FeaturedListClickListener(fragment, item))
            }
            itemBinding.tvText.text = item.caption
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ImageTextCardBinding {
            // The view is inflated with the parent's layout params but not attached to it; the
            // root must be a ConstraintLayout or the cast below throws.
            val view = inflater.inflate(R.layout.item_custom_fixed_size_layout_3, parent, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.cv_banner_image
            val cardView = view.findViewById<CardView>(R.id.cv_banner_image)
            // Views are looked up in order, and missingId advances before each lookup, so the
            // exception names the first absent one; for example, a layout with the card but no
            // imageView reports R.id.imageView.
            if (cardView != null) {
                missingId = R.id.imageView
                val imageView = view.findViewById<ImageView>(R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.tvFeatureAudioTitle
                    val titleView = view.findViewById<TextView>(R.id.tvFeatureAudioTitle)
                    if (titleView != null) {
                        return ImageTextCardBinding(
                            view as ConstraintLayout,
                            cardView,
                            imageView,
                            titleView,
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }
}
