/*
 * A screen that lists languages to choose from. On creating its view it registers a back handler
 * and then either requests the language list over the network, passing the response to
 * LanguageListCallback, or shows a custom no-internet snackbar. Back navigation is held while
 * DownloadCounter.count is above zero. Choosing a language navigates onward with its code in a
 * bundle. The back callback is kept in a field so that onDestroyView can unregister it.
 */
package com.app.vedicstudents.adapter.homepagenew

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.splash.LanguageAdapter
import app.download.DownloadCounter
import app.home.adapter.LanguageListCallback
import app.home.adapter.LanguageFragmentClickListener
import app.network.ApiClient
import app.ui.binding.ListScreenBinding
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.google.android.material.snackbar.Snackbar

class LanguageListNewFragment : Fragment(),LanguageAdapter.LanguageSelectListener {

   lateinit var binding: ListScreenBinding
   private var backCallback: OnBackPressedCallback? = null

    private fun navigateBack() {

        // Navigation happens only when the fragment is visible and DownloadCounter.count is zero
        // or less. With a count of 2, for example, the press is consumed and the user stays on
        // this screen.
        if (isVisible && DownloadCounter.count <= 0) {

            val hostActivity = activity
            hostActivity?.overridePendingTransition(NO_FLAGS, NO_FLAGS)

            // The callback is disabled before navigateUp so that it stops intercepting back
            // presses. The !! relies on onCreateView having already set backCallback.
            backCallback!!.isEnabled = false

            val navController = findNavController()
            navController.navigateUp()
        }

    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.fragment_songlist, container, false)

        binding = ListScreenBinding.bind(root)

        // The callback is enabled from the start, so every system back press goes through
        // navigateBack instead of popping the screen directly.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        backCallback = callback

        val dispatcher = requireActivity().onBackPressedDispatcher

        // The callback is added without a lifecycle owner, so it stays registered until
        // onDestroyView removes it.
        dispatcher.addCallback(callback)

        val context = requireContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val recyclerView = binding.recyclerList

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)




        binding.toolbar.tvTitle.setText(R.string.choose_language)
        binding.toolbar.tvText.visibility = View.GONE

        binding.toolbar.ivBack.setOnClickListener(
                LanguageFragmentClickListener(this)
        )


        if (AppUtils.isNetworkConnected(context)) {
            if (isVisible)
                root.findViewById<View>(R.id.songlist_indicator_view).visibility = View.VISIBLE

            binding.includedLayout.frameLayout.visibility = View.VISIBLE

            // The request is asynchronous, and LanguageListCallback receives this fragment to act
            // on the result.
            ApiClient
                    .createApiService()
                    .getLanguageList()
                    .enqueue(LanguageListCallback(this))

        } else {

            // The fragment's own view does not exist yet here, so the snackbar is anchored to the activity content.
            val snackBar = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
            val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            // The stock text is hidden, and a custom inflated view is inserted at index 0, so the
            // snackbar shows that layout instead.
            snackbarText.visibility = View.INVISIBLE
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackbarView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)

            val text = snackbarView.findViewById<View>(R.id.snackbar_toast_text) as TextView

            text.text = context.getString(R.string.no_internet)
            text.setTextColor(Color.WHITE)

            // Zero padding lets the custom view fill the whole snackbar.
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackbarView, 0)
            snackBar.show()
        }


        // The returned view is binding.rootLayout, which was bound from the same inflated layout
        // as root.
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration made in onCreateView, so a recreated view does not leave an
        // extra callback on the dispatcher.
        backCallback!!.remove()
    }



    /**
     * Only languageCode is forwarded, under the key "language_code". The language name is ignored.
     */
    override fun onLanguageSelected(language: String?, languageCode: String?) {

        val navController = findNavController()
        val bundle = Bundle()
        bundle.putString("language_code", languageCode)
        navController.navigate(R.id.action_navigation_language_action, bundle)


    }


    companion object {
        /**
         * Passing 0 for both the enter and exit animations to overridePendingTransition means no
         * transition animation is played.
         */
        const val NO_FLAGS = 0x0
    }
}
