/*
 * Shows a change-password screen that collects the old password, the new one and its confirmation,
 * checks them locally, and then either sends a change-password request or shows an offline notice.
 * onCreateView must run first: it binds every lateinit view field and registers this fragment as
 * the click listener for the submit button and the three eye icons. onClick then dispatches on the
 * view id. Each eye icon flips its own flag and switches its field between masked and plain text.
 * With a network connection, the three passwords and a stored access token go into an enqueued
 * call whose reply is handed to a ResetPasswordCallback built on this fragment.
 */
package com.app.vedicstudents.ui.setting

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.app.vedicstudents.R
import com.app.vedicstudents.model.ResetPasswordResponse
import com.google.android.material.snackbar.Snackbar

import java.util.Calendar

import app.network.ApiClient
import app.setting.listener.ChangePasswordBackListener
import app.setting.listener.ResetPasswordCallback
import app.util2.AppUtils

import retrofit2.Call

class ChangePasswordFragment : Fragment(), View.OnClickListener {

     lateinit var  root : View
     lateinit var  confirm_new_pass : EditText
     lateinit var  new_pass : EditText
     lateinit var  old_pass : EditText
     lateinit var  btn_done : Button
     lateinit var  iv_eye_new_password : ImageView
     lateinit var  iv_eye_confirm_new_password : ImageView
     lateinit var  iv_eye_old_password: ImageView
    /**
     * Holds the enqueued request so it stays reachable from the fragment after onClick returns; it
     * is null until the first submit made while connected.
     */
    var call: Call<ResetPasswordResponse>? = null

    /**
     * All three flags start false, matching masked fields. Each eye click inverts one flag, so an
     * even number of clicks leaves that field masked again.
     */
    private var confirmPassVisible = false
    private var newPassVisible = false
    private var oldPassVisible = false

    lateinit var toolbar_title: TextView
    lateinit var toolbar_back: ImageView
    lateinit var toolbar_image: ImageView
    lateinit var toolbar_text: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_change_password, container, false)

        confirm_new_pass = root.findViewById(R.id.confirm_new_pass)
        new_pass = root.findViewById(R.id.new_pass)
        old_pass = root.findViewById(R.id.old_pass)
        iv_eye_old_password = root.findViewById(R.id.iv_eye_old_password)
        iv_eye_new_password = root.findViewById(R.id.iv_eye_new_password)
        iv_eye_confirm_new_password = root.findViewById(R.id.iv_eye_confirm_new_password)


        btn_done = root.findViewById(R.id.btn_done)

        // Registering this fragment for all four views is what routes their clicks into onClick's
        // when block; any other id reaching onClick is ignored.
        btn_done.setOnClickListener(this)
        iv_eye_confirm_new_password.setOnClickListener(this)
        iv_eye_new_password.setOnClickListener(this)
        iv_eye_old_password.setOnClickListener(this)

        // The toolbar views are looked up inside this fragment's own layout, so
        // fragment_change_password must contain these ids; only the back arrow stays visible, and
        // its click goes to a ChangePasswordBackListener built on this fragment.
        toolbar_title = root.findViewById(R.id.toolbar_title)
        toolbar_back = root.findViewById(R.id.toolbar_back)
        toolbar_image = root.findViewById(R.id.toolbar_image)
        toolbar_text = root.findViewById(R.id.toolbar_text)

        toolbar_title.setText(R.string.setting_change_password)
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE
        toolbar_back.setOnClickListener(ChangePasswordBackListener(this))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A null view gives a null id, which matches no branch, so the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                val oldPassword = old_pass.text.toString()
                val password = new_pass.text.toString()
                val confirmPassword = confirm_new_pass.text.toString()
                // Checks run in order and stop at the first failure with a toast, so a tap shows
                // at most one message. Example: old "abc", new "12345", confirm "12345" passes the
                // three empty checks and stops at the length check because 5 < 6, while a
                // six-character password passes it. The match check runs only after both lengths
                // pass.
                if (oldPassword.isEmpty()) {
                    Toast.makeText(requireContext(),"Please enter Old Password!",Toast.LENGTH_SHORT).show()
                    return
                } else if (password.isEmpty()) {
                    Toast.makeText(requireContext(),"Please enter password!",Toast.LENGTH_SHORT).show()
                    return
                } else if (confirmPassword.isEmpty()) {
                    Toast.makeText(requireContext(),"Please enter confirm Password!",Toast.LENGTH_SHORT).show()
                    return
                } else if (password.length < 6) {
                    Toast.makeText(requireContext(),"Password length should be greater than 6!",Toast.LENGTH_SHORT).show()
                    return
                } else if (confirmPassword.length < 6) {
                    Toast.makeText(requireContext(),"Confirm Password length should be greater than 6!",Toast.LENGTH_SHORT).show()
                    return
                } else if (password != confirmPassword) {
                    Toast.makeText(requireContext(),"Password and Confirm password not match!",Toast.LENGTH_SHORT).show()
                    return
                }


                // Reaches the activity's content view through a null-safe chain to get a window
                // token for hiding the soft keyboard; rootView is null when the fragment has no
                // activity, window or decor view.
                val lifecycleActivity: Activity? = activity
                val window: Window? = lifecycleActivity?.window
                val decorView: View? = window?.decorView
                val rootView: View? = if (lifecycleActivity == null || window == null || decorView == null) null else decorView.findViewById(
                        android.R.id.content)
                val imm_old = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm_old.hideSoftInputFromWindow(rootView!!.windowToken, 0)
                // The time zone is only logged; it is not part of the request.
                val cal = Calendar.getInstance()
                val tz = cal.timeZone
                Log.d("Time zone", "=" + tz.displayName)
                val isConnected = AppUtils.isNetworkConnected(requireContext())
                if (isConnected) {
                    // The progress layout is made visible before the call is enqueued, and this
                    // method never hides it again.
                    view!!.findViewById<View>(R.id.change_password_indicator_layout).visibility = View.VISIBLE
                    val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    // The token comes from default shared preferences under "access_token"; if the
                    // key is absent, the default given here is passed on unchanged.
                    val access_token = pref.getString("access_token", "") as String
                    // enqueue returns at once and runs the request in the background, so the
                    // result arrives later through ResetPasswordCallback rather than in this
                    // method.
                    call = ApiClient.createApiService().changePassword(access_token, oldPassword, password, confirmPassword)!!
                    call?.enqueue(ResetPasswordCallback(this@ChangePasswordFragment))
                }else {
                    // Builds the offline notice from a snackbar that the helper creates on the
                    // change_password_layout view. The snackbar's own text is made invisible, and
                    // a floating layout is inflated and inserted at index 0 of the snackbar layout
                    // with its padding cleared, so the inflated view is what the user sees.
                    val context = requireContext()
                    val snackBar = app.util.AppUtils.findViewAndCreateSnackbar(root, R.id.change_password_layout, context, "context", "", -1,
                            "make(\n                vi\u2026ENGTH_SHORT\n            )")
                    val snackbarView: View = snackBar.view
                    val snackBarLayout = snackbarView as Snackbar.SnackbarLayout
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    // The value passed into let is the layout inflater service returned by the
                    // helper; it is cast back to LayoutInflater to inflate the floating snackbar
                    // view.
                    app.util.AppUtils.setVisibilityAndGetService(textView,View.INVISIBLE, context, Context.LAYOUT_INFLATER_SERVICE,"null cannot be cast to non-null type android.view.LayoutInflater").let {
                        val mInflater = it as LayoutInflater
                        val scView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        // The no_internet string is set on the inflated view's snackbar_toast_text
                        // TextView, not on the hidden default snackbar text.
                        app.util.AppUtils.setTextFromResource(context, R.string.no_internet,app.util.AppUtils.findRequiredView(scView, "mInflater.inflate(R.layo\u2026bar_toast_floating, null)", R.id.snackbar_toast_text,"null cannot be cast to non-null type android.widget.TextView") as TextView,
                            -1)
                        snackBarLayout.setPadding(0, 0, 0, 0)
                        snackBarLayout.addView(scView, 0)
                        snackBar.show()

                    }
                }
            }
            // The flag is flipped before it is tested, so the first click reveals the text.
            // HideReturnsTransformationMethod shows plain characters and
            // PasswordTransformationMethod masks them. setSelection puts the cursor after the last
            // character in both branches, so typing continues at the end.
            R.id.iv_eye_old_password -> {
                oldPassVisible = !oldPassVisible

                if (oldPassVisible) {
                    iv_eye_old_password.setImageResource(R.drawable.show)
                    old_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    old_pass.setSelection(old_pass.text.length)
                } else {
                    iv_eye_old_password.setImageResource(R.drawable.hide)
                    old_pass.transformationMethod = PasswordTransformationMethod.getInstance()
                    old_pass.setSelection(old_pass.text.length)
                }
            }
            // Same toggle as the old-password branch, driven by its own flag, so the confirmation
            // field's visibility does not depend on the other two fields.
            R.id.iv_eye_confirm_new_password -> {
                confirmPassVisible = !confirmPassVisible

                if (confirmPassVisible) {
                    iv_eye_confirm_new_password.setImageResource(R.drawable.show)
                    confirm_new_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    confirm_new_pass.setSelection(confirm_new_pass.text.length)
                } else {
                    iv_eye_confirm_new_password.setImageResource(R.drawable.hide)
                    confirm_new_pass.transformationMethod = PasswordTransformationMethod.getInstance()
                    confirm_new_pass.setSelection(confirm_new_pass.text.length)
                }
            }
            // Same toggle again for the new-password field, using newPassVisible and its own eye
            // icon.
            R.id.iv_eye_new_password -> {
                newPassVisible = !newPassVisible

                if (newPassVisible) {
                    iv_eye_new_password.setImageResource(R.drawable.show)
                    new_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    new_pass.setSelection(new_pass.text.length)
                } else {
                    iv_eye_new_password.setImageResource(R.drawable.hide)
                    new_pass.transformationMethod = PasswordTransformationMethod.getInstance()
                    new_pass.setSelection(new_pass.text.length)
                }
            }
        }
    }

 companion object {
        const val INITIAL_VALUE = 0
    }
}
