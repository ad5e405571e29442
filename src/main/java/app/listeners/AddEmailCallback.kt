/*
 * Handles the reply to a request that adds a user's email from a dialog opened over
 * SubCategoryListTempleFragment. A successful reply closes the dialog and shows the server's msg
 * in a custom snackbar. A 401 reply shows the msg from the error body in an error dialog, and any
 * other failing code leaves the dialog open with nothing shown. A transport failure only toasts
 * the throwable's message.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.util2.AppUtils
import com.app.vedicstudents.fragments.SubCategoryListTempleFragment
import com.app.vedicstudents.model.AddUserEmailResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.app.vedicstudents.R
import android.view.LayoutInflater
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddEmailCallback(private val emailDialog: Dialog, private val fragment: SubCategoryListTempleFragment) : Callback<AddUserEmailResponse?> {
    override fun onFailure(call: Call<AddUserEmailResponse?>, t: Throwable) {
        // fragment.context is null once the fragment is detached, so the toast is skipped rather
        // than made without a context.
        fragment.context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
    }

    override fun onResponse(call: Call<AddUserEmailResponse?>, response: Response<AddUserEmailResponse?>) {
        if (response.isSuccessful) {
            // The dialog is dismissed before the fragment checks, so it closes even when no
            // snackbar can be shown.
            emailDialog.dismiss()
            val responseModel = response.body()!!
            val context = fragment.context
            val view = fragment.view
            val text = responseModel.msg
            if (view != null && context != null) {
                // The snackbar is given empty text and its default label is made invisible, so the
                // inflated view added at index 0 carries msg, drawn in opaque white (-0x1 in
                // ARGB).
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val layout = snackbar.view as SnackbarLayout
                val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val tv = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                tv.text = text
                tv.setTextColor(-0x1)
                layout.setPadding(0, 0, 0, 0)
                layout.addView(snackView, 0)
                snackbar.show()
            }
        } else {
            if (response.code() == 401) {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                val errorString = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(errorString, fragment.context)
            }
        }
    }
}
