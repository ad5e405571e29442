/*
 * Shows the about-us text by rendering the response's HTML into the fragment's title view with
 * tappable links, hiding the loading indicator whatever the outcome. A false status flag shows a
 * floating snackbar with the no-internet string; failed or non-successful calls only hide the
 * indicator.
 */
package app.setting.listener

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AboutUsResponse
import com.app.vedicstudents.ui.setting.AboutUsFragment
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutUsCallback (private val fragment: AboutUsFragment)
    : Callback<AboutUsResponse> {

    /**
     * The isAdded check keeps the view lookup from running after the fragment has left its
     * activity.
     */
    override fun onFailure(call: Call<AboutUsResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        if (fragment.isAdded) {
            fragment.view?.findViewById<View>(R.id.aboutus_fragment_indicator_layout)?.visibility = View.GONE
        }
    }

    /**
     * Suppresses the lint check on the raw flags value passed to Html.fromHtml below.
     */
    @SuppressLint("WrongConstant")
    override fun onResponse(call: Call<AboutUsResponse>, response: Response<AboutUsResponse>) {
        // Hidden before the response is examined, so the indicator also clears for error codes.
        if (fragment.isAdded) {
            fragment.view?.findViewById<View>(R.id.aboutus_fragment_indicator_layout)?.visibility = View.GONE
        }

        if (response.isSuccessful) {
            val aboutUsResponse = response.body()!!

            if (aboutUsResponse.status!!) {
                val aboutUsData = aboutUsResponse.data

                // From API 24 the overload taking flags is used; older versions fall back to the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.txt_title.text = Html.fromHtml(aboutUsData?.text, 63)
                    // LinkMovementMethod lets links in the rendered HTML respond to taps.
                    fragment.txt_title.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Here the text is forced non-null with !!, so a missing data or text throws.
                    fragment.txt_title.text = Html.fromHtml(aboutUsData?.text!!)
                    fragment.txt_title.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                val context = fragment.requireContext()
                val view = fragment?.view?.findViewById<View>(R.id.aboutus_fragment_layout)

                // view!! throws if the fragment has no view or the layout is not in it.
                val snackBar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
                val layout = snackBar.view as Snackbar.SnackbarLayout
                val txt = (layout.findViewById<View>(R.id.snackbar_text) as TextView).apply {
                    visibility = View.INVISIBLE
                }

                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                textViewTop.text = context.getString(R.string.no_internet)
                textViewTop.setTextColor(Color.WHITE)
                layout.setPadding(0, 0, 0, 0)
                layout.addView(snackView, 0)
                snackBar.show()
            }
        }
    }
}
