/*
 * Handles the server reply to a Google login request from LoginActivity, following the same flow
 * as the Amazon callback. Every path hides the loading indicator. A true status saves the access
 * token under "google" with the profile and then checks the session. A transport failure, a
 * refused login, and HTTP 400 or 401 all call signOutGoogle on the activity.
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

class GoogleLoginCallback(val activity: LoginActivity) : Callback<LoginResponse> {

    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        // Sign-out runs before logging, so transport failures also end in sign-out.
        activity.signOutGoogle()
        Log.e(activity.logTag, "onFailure: ")
        activity.indicator_layout.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<LoginResponse>,
        response: Response<LoginResponse>
    ) {
        activity.indicator_layout.visibility = View.GONE
        if (response.isSuccessful) {
            val resource = response.body()!!
            // A refusal may come without data, so data is asserted only once status is true.
            val profileData = resource.data
            if (resource.status!!) {
                // Unlike the Amazon callback, the token is asserted non-null rather than converted
                // with toString.
                val responseString = resource.access_token!!
                LoginActivity.saveLoginData(activity, responseString, "google", profileData!!)
                LoginActivity.checkSession(activity)
            } else {
                if (resource.errcode!!.contains("401")) {
                    activity.signOutGoogle()
                    AppUtils.showSnackBar(
                        activity.applicationContext, activity.findViewById(
                            R.id.login_activity_layout
                        ), resource.msg
                    )
                } else {
                    activity.signOutGoogle()
                    AppUtils.showSnackBar(
                        activity.applicationContext, activity.findViewById(
                            R.id.login_activity_layout
                        ), resource.msg
                    )
                }
            }
        } else if (response.raw().code == 401 || response.raw().code == 400) {
            activity.signOutGoogle()
            AppUtils.showSnackBar(
                activity.applicationContext,
                activity.findViewById(R.id.login_activity_layout),
                activity.getString(R.string.login_failed)
            )
        }
    }
}
