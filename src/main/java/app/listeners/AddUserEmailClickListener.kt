/*
 * Checks the address typed into the fragment's email dialog. When the address is well formed and
 * the device is online, it sends the address and this listener's category id through
 * addPerformerPermission. The call runs asynchronously, and its result goes to AddEmailCallback,
 * which gets the same dialog and fragment. The auth token comes from default shared preferences.
 * Each rejection is reported as a short toast.
 */
package app.listeners

import android.app.Dialog
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.SubCategoryListTempleFragment
import com.app.vedicstudents.model.AddUserEmailResponse
import app.network.ApiClient
import app.util2.AppUtils
import retrofit2.Call

class AddUserEmailClickListener(
    private val fragment: SubCategoryListTempleFragment,
    private val dialog: Dialog,
    private val categoryId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val binding = fragment.dialogBinding
        val email = binding.editText.text.toString()

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.invalidemail),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            // Only the keyboard is hidden here; the dialog stays up while the request runs.
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )

            val userEmail = binding.editText.text.toString()

            val isNetWork = AppUtils.isNetworkConnected(fragment.requireContext())

            if (isNetWork) {
                val apiService = ApiClient.createApiService()

                val sharedPrefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                val isLoggedIn = sharedPrefs.getBoolean("logged_in", false)

                var authToken: String? = null
                // A token is sent only when "logged_in" is true; a logged-in user with no stored
                // token sends "", and anyone else sends null.
                if (isLoggedIn) {
                    authToken = sharedPrefs.getString("access_token", "")
                }

                val call: Call<AddUserEmailResponse> = apiService.addPerformerPermission(
                    authToken,
                    this.categoryId.toString(),
                    userEmail
                )!!
                // enqueue returns at once, so nothing after it waits for the server.
                call.enqueue(AddEmailCallback(dialog, fragment))
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
