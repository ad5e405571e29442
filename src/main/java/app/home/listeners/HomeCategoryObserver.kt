/*
 * Observes the home-categories Resource for HomeNewFragment and replaces the skeleton placeholder
 * with the real list. If a success carries a true model status, a new HomeDataAdapter goes on the
 * home recycler and the skeleton is hidden. A false model status or an error status instead shows
 * a floating no_internet snackbar while the fragment is visible. The success and error branches
 * both make the footer visible. Loading and null statuses change nothing.
 */
package app.home.listeners

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.vedicstudents.model.homenewdata.Data
import com.app.vedicstudents.model.homenewdata.HomeNewDataModel
import com.app.vedicstudents.ui.home.HomeNewFragment
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import app.home.adapter.HomeDataAdapter
import app.resource.Resource
import app.util.AppUtils

class HomeCategoryObserver(private val fragment: HomeNewFragment) : Observer<Any?> {


    override fun onChanged(data: Any?) {
        // Any value that is not a Resource throws ClassCastException, and so does success data
        // that is not a HomeNewDataModel.
        val response = data as Resource<*>

        // status: 0 = loading, 1 = success, -1 = error
        when (response.status) {
            // No progress indicator is shown here; the skeleton list made visible by
            // HomeDataObserver stays on screen while loading.
            null -> {}
            0 -> {}
            1 -> {
                val homeNewDataModel = response.data as HomeNewDataModel
                if (homeNewDataModel.status) {
                    // A new adapter is built for every success event, so earlier items are
                    // replaced rather than merged.
                    val homeDataAdapter = HomeDataAdapter(fragment.binding.homeFragmentLayout)
                    // The list must be a java.util.ArrayList at runtime; any other List type makes
                    // the cast throw.
                    homeDataAdapter.items = (response.data as HomeNewDataModel).data as java.util.ArrayList<Data>
                    homeDataAdapter.notifyDataSetChanged()
                    fragment.binding.homeRecycler.adapter = homeDataAdapter
                    fragment.binding.homeRecycler.visibility = View.VISIBLE
                    fragment.binding.skeletonRecycler.visibility = View.GONE
                    Log.e("===", "callHomeNewAPI: " + (response.data as HomeNewDataModel).data)
                } else {

                    // requireActivity and requireView throw when the fragment is not attached, so
                    // the message is skipped unless the fragment is visible.
                    if (fragment.isVisible) {
                        val activity = fragment.requireActivity()
                        Snackbar.make(fragment.requireView(), "", Snackbar.LENGTH_SHORT).apply {
                            val customView = (view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text)

                            val snackView: View = (AppUtils.setVisibilityAndGetServiceFrom(
                                customView, 4, activity, "layout_inflater",
                                "null cannot be cast to non-null type android.view.LayoutInflater"
                            ) as LayoutInflater).inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)


                            // The helper puts the no_internet string into the toast's text view
                            // found in the inflated layout; the same text serves a false model
                            // status and an error.
                            AppUtils.setTextFromResource(
                                activity,
                                com.app.vedicstudents.R.string.no_internet,
                                AppUtils.findRequiredView(
                                    snackView,
                                    "mInflater.inflate(R.layo\u2026bar_toast_floating, null)",
                                    com.app.vedicstudents.R.id.snackbar_toast_text,
                                    "null cannot be cast to non-null type android.widget.TextView"
                                ) as TextView,
                                -1
                            )

                            (view as Snackbar.SnackbarLayout).apply {
                                // Padding is cleared and the toast is inserted as child 0, so it
                                // leads the snackbar's default content.
                                setPadding(0, 0, 0, 0)
                                addView(snackView, 0)
                            }

                            show()
                        }
                    }
                }
                // Runs for both a true and a false model status, so the footer appears once any
                // success arrives.
                fragment.binding.footerLayout.visibility = View.VISIBLE
            }

            -1 -> {
                // On error the recycler visibility is left untouched, so the skeleton set earlier
                // stays shown above the footer.
                fragment.binding.footerLayout.visibility = View.VISIBLE
                this.fragment.run {
                    if (isVisible) {
                        val activity = requireActivity()
                        Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT).apply {
                            val customView = (view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text)

                            val snackView: View = (AppUtils.setVisibilityAndGetServiceFrom(
                                customView, 4, activity, "layout_inflater",
                                "null cannot be cast to non-null type android.view.LayoutInflater"
                            ) as LayoutInflater).inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)


                            AppUtils.setTextFromResource(
                                activity,
                                com.app.vedicstudents.R.string.no_internet,
                                AppUtils.findRequiredView(
                                    snackView,
                                    "mInflater.inflate(R.layo\u2026bar_toast_floating, null)",
                                    com.app.vedicstudents.R.id.snackbar_toast_text,
                                    "null cannot be cast to non-null type android.widget.TextView"
                                ) as TextView,
                                -1
                            )

                            (view as Snackbar.SnackbarLayout).apply {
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
