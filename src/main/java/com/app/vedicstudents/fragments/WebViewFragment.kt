/*
 * Shows one web page inside a fragment, with a toolbar title, a back arrow, pull-to-refresh and a
 * progress bar. onCreateView reads the required "title" and "url" arguments and binds the views.
 * onViewCreated then sets up the WebView and loads the url. The nested client keeps links inside
 * the WebView, hands tel: and WhatsApp send links to other apps, and clears the spinner and
 * progress bar when a page finishes. The swipe listener, the client and the toolbar all use the
 * views bound in onCreateView, so those are assigned before onViewCreated runs.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.vedicstudents.R

class WebViewFragment: Fragment() {


    val viewCache: MutableMap<Int, View> = mutableMapOf()


    lateinit var wv1 : WebView
    private lateinit var progressView: ProgressBar
    private lateinit var swipeContainer : SwipeRefreshLayout
    lateinit var toolbar_back: ImageView

    lateinit var toolbar_image: ImageView
    lateinit var toolbar_title: TextView
    lateinit var toolbar_text: TextView

    /**
     * Nullable because it is read from arguments, which is null when the fragment has no Bundle; a
     * Bundle without the key gives false.
     */
    var fromActivity: Boolean? = false


    companion object {
        const val DEFAULT_VALUE = 0
    }


    private var title: String = ""
    private var url: String = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root=inflater.inflate(R.layout.fragment_web_view, container, false)

        fromActivity = arguments?.getBoolean("fromActivity", false)
        // Both title and url must be supplied; a missing key or a missing Bundle throws a
        // NullPointerException here.
        title = arguments?.getString("title")!!
        url = arguments?.getString("url")!!


        swipeContainer = root.findViewById(R.id.swipeContainer)
        swipeContainer.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        // The lambda only runs on a user swipe, after wv1 has been assigned below, so referring to
        // wv1 here does not fail.
        swipeContainer.setOnRefreshListener { wv1.reload() }

        wv1 = root.findViewById(R.id.webView)
        progressView = root.findViewById(R.id.pb_progressbar)


        toolbar_title = root.findViewById(R.id.toolbar_title)
        toolbar_back = root.findViewById(R.id.toolbar_back)
        toolbar_image = root.findViewById(R.id.toolbar_image)
        toolbar_text = root.findViewById(R.id.toolbar_text)

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        toolbar_title.text = title
        // Only the back arrow and the title are shown, and the arrow behaves like the system back
        // button.
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE

        toolbar_back.setOnClickListener { requireActivity().onBackPressed() }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

        //Load the url in webView
        wv1.webViewClient = FragmentWebViewClient(requireContext(), progressView, swipeContainer)

        wv1.settings.loadsImagesAutomatically = true

        wv1.settings.useWideViewPort = true
        wv1.settings.loadWithOverviewMode = true

        wv1.settings.javaScriptEnabled = true

        wv1.settings.pluginState = WebSettings.PluginState.ON

        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)


        // Cache and history are wiped each time the view is created, so every visit fetches the
        // page again and back navigation starts from this page.
        wv1.clearCache(true)
        wv1.clearHistory()

        wv1.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"

        wv1.isHorizontalScrollBarEnabled = true

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // The scale fits a page about 420 pixels wide. For example, a 1080-pixel screen gives 1080
        // / 420 * 100 = 257, so setInitialScale(257) shows content at 257 percent.
        val zoom = (width / 420.0 * 100).toInt()

        wv1.setInitialScale(zoom)



        wv1.loadUrl(url)


}



    class FragmentWebViewClient(private val context: Context, private val progressView: ProgressBar, private val swipeContainer: SwipeRefreshLayout): WebViewClient() {
        //If you will not use this method url links are open in new browser not in webview
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            // The progress bar is shown for every link. It is hidden at once for links handed to
            // other apps, and otherwise by onPageFinished.
            progressView.visibility = View.VISIBLE
            try {
                println("url called:::"+url)
                if(url.startsWith("tel:")){
                    progressView.visibility = View.GONE
                    val dial = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    context.startActivity(dial)
                } else if(url.startsWith("https://api.whatsapp.com/send/")){
                    progressView.visibility = View.GONE
                    // A view intent lets an installed app or browser open the WhatsApp send link
                    // instead of the WebView.
                    val intent = Intent(Intent.CATEGORY_BROWSABLE, Uri.parse(url))
                    intent.action = Intent.ACTION_VIEW
                    context.startActivity(intent)
                }
                else {
                    view.loadUrl(url)
                }
            } catch (e : Exception) {
                // If startActivity fails, for example because no app handles the intent, the error
                // is only logged.
                e.printStackTrace()
            }

            // Returning true tells the WebView the client handled the URL, so links never open in
            // an external browser; plain links are loaded into this same WebView instead.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Stops both the pull-to-refresh spinner and the progress bar once any page load
            // completes.
            swipeContainer.isRefreshing = false
            progressView.visibility = View.GONE
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        )
        {

            // The default handling cancels the load; the dialog only tells the user and offers a
            // cancel button.
            super.onReceivedSslError(view, handler, error)

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setNegativeButton("cancel", null)
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }
}
