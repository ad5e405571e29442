/*
 * Checks the URL typed into the embed dialog. When it looks like a web address, it submits it as
 * an iframe request for the current audio item; otherwise it marks the field with an error and
 * shows a toast. The audio id is read from the shared reference at click time, so a value set
 * after the listener was built is still used. The response goes to EmbedUrlCallback, which
 * receives the dialog.
 */
package app.splash

import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.network.ApiClient
import app.ui.binding.SearchBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class EmbedUrlClickListener(
    val dialogEmbedIframeBinding: SearchBinding,
    val activity: BaseActivity,
    val audioId: Ref.ObjectRef<String>,
    val dialog: Dialog,
    val audioType: String

) : View.OnClickListener {
    override fun onClick(view: View) {

        val inputStr = dialogEmbedIframeBinding.editText.text.toString()
        val patternStr = "((http|https)://)(www.)?" +
                "[a-zA-Z0-9@:%._\\+~#?&//=]" +
                "{2,256}\\.[a-z]" +
                "{2,6}\\b([-a-zA-Z0-9@:%" +
                "._\\+~#?&//=]*)"
        val pattern: Pattern = Pattern.compile(patternStr)
        val matcher: Matcher = pattern.matcher(inputStr)
        if (matcher.find()) {
            activity.hideKeyboard()
            val url = dialogEmbedIframeBinding.editText.text.toString()
            val id = audioId.element
            val token = activity.prefs.getString("access_token", "") as String
            ApiClient.createApiService().createIFrameRequest(token, id, url, audioType)
                .enqueue(EmbedUrlCallback(dialog))
        } else {
            dialogEmbedIframeBinding.editText.error = activity.getString(R.string.invalid_website)
            Toast.makeText(
                activity,
                activity.getString(R.string.invalid_website),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
