/*
 * Fills the FAQ screen from the server reply to a content request. The failure and response paths
 * both hide the progress overlay while the fragment is attached. A successful status renders
 * data.question_text as HTML into tvFaq, and a false status shows a custom snackbar with the
 * no_internet string. A failed HTTP reply only hides the overlay.
 */
package app.setting.listener

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AboutUsResponse
import com.app.vedicstudents.ui.setting.FAQFragment
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqCallback(private val fragment: FAQFragment) : Callback<AboutUsResponse> {

    override fun onFailure(call: Call<AboutUsResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        if (fragment.isAdded) {
            // view is nullable here, so a fragment without a view just skips hiding the overlay.
            val mProgressBarFaq = fragment.view?.findViewById<View>(R.id.faq_fragment_indicator_layout)
            mProgressBarFaq?.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<AboutUsResponse>, response: Response<AboutUsResponse>) {
        if (fragment.isAdded) {
            val mProgressBarFaq = fragment.view?.findViewById<View>(R.id.faq_fragment_indicator_layout)
            mProgressBarFaq?.visibility = View.GONE
        }
        if (response.isSuccessful) {
            val settingResponse = response.body()
            if (settingResponse!!.status!!) {
                val data = settingResponse.data
                // This plain text is replaced at once by the HTML-parsed version set below.
                fragment.tvFaq.text = data?.question_text
                // From API 24 the flags overload is used in compact mode, which separates block
                // elements with single line breaks; older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.tvFaq.text = Html.fromHtml(data?.question_text, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    fragment.tvFaq.text = Html.fromHtml(data?.question_text)
                }
            } else {
                val context = fragment.requireContext()
                val view = fragment.getView()?.findViewById<View>(R.id.faq_fragment_layout)
                // The snackbar uses the same floating layout as the other setting callbacks,
                // inserted at index 0 over the hidden stock text.
                val snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
                val snackbarlayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarlayout.findViewById<TextView>(R.id.snackbar_text)
                textView.visibility = View.INVISIBLE
                val mInflater = context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val textviewTop = snackView
                        .findViewById<View>(R.id.snackbar_toast_text) as TextView
                textviewTop.text = context.getString(R.string.no_internet)
                textviewTop.setTextColor(Color.WHITE)
                snackbarlayout.setPadding(0, 0, 0, 0)
                snackbarlayout.addView(snackView, 0)
                snackbar.show()
            }
        }
    }
}
