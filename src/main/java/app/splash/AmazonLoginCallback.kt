/*
 * Handles the Retrofit reply to an Amazon login request for LoginActivity. Every outcome first
 * hides the activity's loading indicator. A true status saves the login and then checks the
 * session. A refusal shows the server's message in a snackbar.
 */
package app.splash

import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.LoginResponse
import kotlinx.android.synthetic.main.activity_login.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AmazonLoginCallback (val activity: LoginActivity) : Callback<LoginResponse>{

    /**
     * A transport failure only logs and hides the indicator, with no message to the user.
     */
    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        Log.e(activity.logTag, "onFailure: ")
        activity.indicator_layout.visibility = View.GONE
    }

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        activity.indicator_layout.visibility = View.GONE
        if (response.isSuccessful) {
            val resource = response.body()!!
            // A refusal may come without data, so data is asserted only once status is true.
            val profileData = resource.data
            // Status is asserted non-null. A true status saves the token under the "amazon"
            // provider key together with the profile, and saving happens before the session check.
            if (resource.status!!){
                LoginActivity.saveLoginData(activity, resource.access_token.toString(), "amazon", profileData!!)
                LoginActivity.checkSession(activity)
            } else {
                if (resource.errcode!!.contains("401")){
                    AppUtils.showSnackBar(activity.applicationContext, activity.findViewById(
                        R.id.login_activity_layout), resource.msg)
                } else {
                    AppUtils.showSnackBar(activity.applicationContext, activity.findViewById(
                        R.id.login_activity_layout), resource.msg)
                }
            }
        } else if (response.raw().code == 401){
            val apiErrorResponse = response.raw()
            AppUtils.showSnackBar(activity.applicationContext, activity.findViewById(R.id.login_activity_layout), apiErrorResponse.message)
        }
    }
}
