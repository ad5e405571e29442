/*
 * Observes the skeleton-layout Resource for HomeNewFragment and drives the first stage of loading
 * the home screen. Loading shows the progress bar. Success fills the skeleton recycler with
 * HomeSectionAdapter2 and hides the real list and the progress bar. It then either requests the
 * home data and hands it to HomeCategoryObserver, or shows a no_internet snackbar when offline. An
 * error only hides the progress bar.
 */
package app.home.listeners

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.vedicstudents.model.homenewdata.skeltone.Data
import com.app.vedicstudents.model.homenewdata.skeltone.SkelotonModel
import com.app.vedicstudents.ui.home.HomeNewFragment
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import app.home.adapter.HomeSectionAdapter2
import app.resource.Resource
import app.util.AppUtils
import app.util2.AppUtils as AppUtils2

class HomeDataObserver(private val fragment: HomeNewFragment) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // A value that is not a Resource, or success data that is not a SkelotonModel holding an
        // ArrayList, makes a cast throw.
        val response = data as Resource<*>

        // status: 0 = loading, 1 = success, -1 = error
        when (response.status) {
            null -> {}
            0 -> fragment.binding.progressLayout.progressBar.visibility = View.VISIBLE
            1 -> {
                val model = response.data as SkelotonModel
                val adapter2 = HomeSectionAdapter2(model.data as java.util.ArrayList<Data>)
                fragment.binding.skeletonRecycler.adapter = adapter2
                fragment.binding.skeletonRecycler.visibility = View.VISIBLE
                fragment.binding.homeRecycler.visibility = View.GONE
                fragment.binding.progressLayout.progressBar.visibility = View.GONE
                val pref = PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity())

                // Branches are tried in order: with a connection the fetch runs whatever the
                // visibility; offline and visible shows the snackbar; offline and not visible does
                // nothing, leaving the skeleton shown.
                when {
                    AppUtils2.isNetworkConnected(fragment.requireContext()) -> {
                        val viewModel = fragment.viewModel
                        // The empty default turns a missing token into an empty string. Observing
                        // with viewLifecycleOwner ties HomeCategoryObserver to the fragment's
                        // view, so its updates stop when the view is destroyed.
                        viewModel.getHomeNewData(
                            pref.getString("access_token", "") as String
                        ).observe(fragment.viewLifecycleOwner, HomeCategoryObserver(fragment))
                    }

                    fragment.isVisible -> {
                        val activity = fragment.requireActivity()
                        Snackbar.make(fragment.requireView(), "", Snackbar.LENGTH_SHORT).apply {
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
                                // Clearing the padding and adding the toast at index 0 places it
                                // ahead of the snackbar's default content.
                                setPadding(0, 0, 0, 0)
                                addView(snackView, 0)
                            }

                            show()
                        }

                    }
                }

            }

            -1 -> fragment.binding.progressLayout.progressBar.visibility = View.GONE
        }
    }
}
