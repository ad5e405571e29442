/*
 * Runs a terms-agreement step. When the view is created and the device is online, it shows a
 * loading overlay, makes the activity window ignore touches and enqueues an agreement request with
 * the stored access token, which AgreementCallback handles. When offline, it shows a custom
 * floating snackbar instead. The submit button saves the agreement flag and navigates to step 2
 * only if the radio option is checked; otherwise it shows the same snackbar style with an error
 * text. The binding is assigned in onCreateView and then read by onClick, onResume and
 * onViewCreated.
 */
package com.app.vedicstudents.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.PreferenceHelper
import app.listeners.AgreementCallback
import app.listeners.Step1BackClickListener
import app.network.ApiClient
import app.ui.binding.SettingsScreenBinding
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AgreementResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class Step1Fragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so reading it from a callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsScreenBinding
    val viewCache = mutableMapOf<Int, View>()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                if (binding.radioOption.isChecked) {

                    // The "1" is written to the default preferences before navigating, so it is
                    // stored even if the navigation step is skipped.
                    PreferenceHelper.putValue(
                        PreferenceHelper.defaultPrefs(requireContext()),
                        "is_agree_terms",
                        "1"
                    )
                    // The fragment's view is null after onDestroyView, in which case let skips the
                    // navigation silently.
                    view?.let { Navigation.findNavController(it).navigate(R.id.step_2_Fragment) }
                } else {
                    val cx = requireContext()
                    // The snackbar is anchored to this layout; if the lookup returns null, the
                    // error message is not shown at all.
                    val view: View? =
                        view?.findViewById<View>(R.id.step_1_fragment_layout)
                    val str = getString(R.string.terms_condition_error)
                    if (view != null) {
                        val showSnackBar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                        val snackBarView = showSnackBar.view as Snackbar.SnackbarLayout
                        // Hide the default text; the floating toast layout is shown instead
                        (snackBarView.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                            View.INVISIBLE
                        // The layout is inflated with a null parent, so the root's layout_
                        // attributes from the XML are not applied.
                        val snackView =
                            (cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                R.layout.snackbar_toast_floating,
                                null
                            )
                        val tv = snackView.findViewById(R.id.snackbar_toast_text) as TextView
                        tv.text = str
                        tv.setTextColor(Color.WHITE)
                        // Clearing the padding lets the inflated view fill the snackbar, and
                        // adding it at index 0 places it before the hidden default text.
                        snackBarView.setPadding(0, 0, 0, 0)
                        snackBarView.addView(snackView, 0)
                        showSnackBar.show()
                    }
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_step_1, container, false)

        with(SettingsScreenBinding.bind(view)) {
            binding = this
            toolbar.tvTitle.text = getString(R.string.upload_media)
            binding.toolbar.ivImage.visibility = View.INVISIBLE
            binding.toolbar.tvText.visibility = View.INVISIBLE
            toolbar.ivBack.setOnClickListener(Step1BackClickListener(this@Step1Fragment))
            binding.btnSubmit.setOnClickListener(this@Step1Fragment)
            // This return leaves onCreateView directly from inside the with block.
            return rootLayout
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.clearSubcategoryPrefs(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Unchecks the radio on every resume, so after returning from step 2 the user must check
        // it again before submitting.
        binding.radioOption.isChecked = false
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            requireContext()
        )
        // The isAdded check only guards the overlay and window flags; the request below is sent
        // regardless.
        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                binding.includedLayout.frameLayout.visibility = View.VISIBLE
                val context = activity
                if (context != null) {
                    val window = context.window
                    // Passing FLAG_NOT_TOUCHABLE as both value and mask changes only that flag,
                    // leaving the other window flags as they are.
                    window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
            }
            // A missing token yields an empty string, and the request is still sent with it.
            val token: String = pref.getString("access_token", "") as String

            val service = ApiClient.createApiService()
            val call: Call<AgreementResponse> =
                service.getAgreement(token)!!
            // enqueue runs the request asynchronously; the callback receives this fragment and its
            // view for updating the UI.
            call.enqueue(AgreementCallback(this, view))
        } else {
            val cx = requireContext()
            // Unlike the submit path, which skips the snackbar, a missing layout here throws
            // NullPointerException through !!.
            val layout = view.findViewById<View>(R.id.step_1_fragment_layout)!!
            val showSnackBar = Snackbar.make(layout, "", Snackbar.LENGTH_SHORT)
            val snackBarView = showSnackBar.view as Snackbar.SnackbarLayout
            // Hide the default text; the floating toast layout is shown instead
            (snackBarView.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                View.INVISIBLE
            val snackView =
                (cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.snackbar_toast_floating,
                    null
                )
            val tv = snackView.findViewById(R.id.snackbar_toast_text) as TextView
            tv.text = cx.getString(R.string.no_internet)
            tv.setTextColor(Color.WHITE)
            snackBarView.setPadding(0, 0, 0, 0)
            snackBarView.addView(snackView, 0)
            showSnackBar.show()
        }
    }
}
