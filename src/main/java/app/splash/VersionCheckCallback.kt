/*
 * Handles the app-version response. For a release not marked internal_testing that passes the
 * version-code check below, it shows an update dialog on the activity. The Update button and
 * dismissal are handled by listeners that receive the version data. A Later button is added only
 * when force_quit is not true, so a forced update offers no button to postpone it.
 */
package app.splash

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.ApplicationVersionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionCheckCallback(val activity: BaseActivity) : Callback<ApplicationVersionResponse> {
    override fun onResponse(
        call: Call<ApplicationVersionResponse>,
        response: Response<ApplicationVersionResponse>
    ) {
        // Non-2xx responses, and bodies whose status is false, produce no dialog and no log.
        if (response.isSuccessful) {

            val body = response.body()!!
            if (body.status!!) {
                val data = body.data

                // Offer an update when the published version code is not 130000
                if (!data?.internal_testing!! && data.android_version_code.toInt() != 130000) {

                    val builder = AlertDialog.Builder(BaseActivity.context)
                    builder.setTitle(activity.getString(R.string.update_available))
                    builder.setMessage(activity.getString(R.string.update_message))
                    builder.setPositiveButton(activity.getString(R.string.update), UpdateDialogClickListener(activity, data))

                    if (data.force_quit != true) {
                        builder.setNegativeButton(activity.getString(R.string.later), ForceQuitDialogListener(data))
                    }
                    builder.setOnDismissListener(DismissListener(data))
                    val dialog = builder.create()
                    // Outside touches cannot cancel it, but the builder stays cancelable, so the
                    // back key can still dismiss it and reach DismissListener.
                    dialog.setCanceledOnTouchOutside(false)
                    // The dialog is built either way; only showing it is skipped when the activity
                    // is finishing.
                    if (!activity.isFinishing) {
                        dialog.show()
                    }

                }
            }
        }
    }

    override fun onFailure(call: Call<ApplicationVersionResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ${t.message}")
    }
}
