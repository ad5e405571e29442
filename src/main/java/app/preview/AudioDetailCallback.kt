/*
 * Fills a preview dialog from an audio-detail reply and starts the signed-URL requests for its two
 * audio tracks. Both the success and failure paths hide the loading frame and show the content,
 * but only a successful reply with a true status does more. The dialog is populated only for a
 * user who is neither flagged saffron nor has purchased the item. Two string holders are handed
 * both to the signed-URL callbacks, which write into them, and to the play click listeners, which
 * read them. A 401 reply shows the server's "msg" text in an error dialog.
 */
package app.preview

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.AudioDetailResponse
import com.bumptech.glide.Glide
import app.network.ApiClient
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioDetailCallback(
    private val previewDialog: PreviewAudioDialog,
    private val preferences: SharedPreferences,
) : Callback<AudioDetailResponse> {

    /**
     * A transport failure only swaps the loading frame for the content view; the user sees no
     * error, and the content keeps whatever the layout held before.
     */
    override fun onFailure(call: Call<AudioDetailResponse>, t: Throwable) {
        val binding = previewDialog.binding
        binding.loadingLayout.frameLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        Log.e("TAG", "onFailure: ")
    }

    override fun onResponse(
        call: Call<AudioDetailResponse>,
        response: Response<AudioDetailResponse>,
    ) {
        // Only 2xx codes reach this branch, so for any other code the loading frame stays visible,
        // because visibility is changed only inside it.
        if (response?.isSuccessful == true) {
            val binding = previewDialog.binding
            binding.loadingLayout.frameLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            // `body()!!` throws on a successful reply with an empty body, and `status!!` throws if
            // the field is absent.
            val responseObject = response.body()!!
            if (responseObject.status!!) {
                var audioDetail = responseObject.data
                Log.e("TAG", "robinonResponse: $audioDetail")
                // The saffron flag is read from the injected preferences with a default of false,
                // so a missing key counts as not saffron.
                val isUserSaffron =
                    preferences.getBoolean("is_user_saffron", false)
                var isPurchased = audioDetail!!.is_purchased!!
                // Both flags must be false for the dialog to be filled; otherwise the content is
                // shown as laid out and no listeners are attached, including close and dismiss.
                if (isUserSaffron == false && isPurchased == false) {
                    // Shared with the signed-url callbacks, which fill them in later
                    val audioSignedUrl = Ref.ObjectRef<String>()
                    audioSignedUrl.element = ""
                    val quarterUrl = Ref.ObjectRef<String>()
                    quarterUrl.element = ""
                    // The two play layouts start disabled, and each is enabled only by its
                    // signed-URL callback after a URL arrives, so a failed request leaves its
                    // layout unclickable.
                    binding.quarterlyAudioLayout.isEnabled = false
                    binding.fullAudioLayout.isEnabled = false

                    // Both seek bars are reset to zero and disabled.
                    binding.seekBarLesson.setPadding(5, 0, 5, 0)
                    binding.seekBarLesson.isEnabled = false
                    binding.seekBarLesson.progress = 0
                    binding.seekBarRendition.setPadding(5, 0, 5, 0)
                    binding.seekBarRendition.isEnabled = false
                    binding.seekBarRendition.progress = 0
                    previewDialog.requireContext().let {
                        Glide.with(it)
                            .load(audioDetail.image)
                            .into(binding.coverImage)
                    }
                    binding.titleText.text = audioDetail.title
                    // `contains` is a substring test and the checks run in order, so an id holding
                    // both, such as "4,6", takes the first branch. `performer!!` throws in every
                    // branch if the performer is null.
                    if (audioDetail.category_id!!.contains("4")) {
                        var text = previewDialog.requireContext()
                            .getString(R.string.taught_by_guru)
                        binding.performerText.text = text + "\n" + audioDetail.performer!!.name
                        binding.descriptionText.text =
                            previewDialog.requireContext()
                                .getText(R.string.this_volume_consist_of)
                    } else if (audioDetail.category_id!!.contains("6")) {
                        var text = previewDialog.requireContext()
                            .getString(R.string.performer)
                        binding.performerText.text = text + "\n" + audioDetail.performer!!.name
                        binding.descriptionText.text =
                            previewDialog.requireContext()
                                .getText(R.string.this_volume_consist_no_lesson)
                    } else {
                        var text = previewDialog.requireContext()
                            .getString(R.string.learn_about)
                        binding.performerText.text = text + "\n" + audioDetail.performer!!.name
                        binding.descriptionText.text =
                            previewDialog.requireContext()
                                .getText(R.string.please_hear_sample)
                    }
                    // The token comes from the default shared preferences, which are not
                    // necessarily the injected `preferences`. A missing token becomes "" and is
                    // still sent.
                    var audioApiService = ApiClient.createApiService()
                    val preference =
                        PreferenceManager.getDefaultSharedPreferences(
                            previewDialog.requireContext()
                        )
                    val token = preference.getString("access_token", "")!!
                    // A track is requested only when its path is non-null and non-empty; otherwise
                    // its layout is hidden instead of staying disabled.
                    if (audioDetail.full_audio != null && audioDetail.full_audio!! != "") {
                        val call1 = audioApiService.getSignedUrl(
                            token,
                            audioDetail.full_audio!!,
                            "3600"
                        )!!
                        call1.enqueue(
                            FullAudioUrlCallback(
                                audioSignedUrl, previewDialog
                            )
                        )
                    } else {
                        binding.fullAudioLayout.visibility = View.GONE
                    }
                    if (audioDetail.quarterly_audio != null && audioDetail.quarterly_audio!! != "") {
                        val call2 =
                            audioApiService.getSignedUrl(
                                token,
                                audioDetail.quarterly_audio!!,
                                "3600"
                            )!!
                        call2.enqueue(
                            QuarterlyAudioUrlCallback(
                                quarterUrl, previewDialog
                            )
                        )
                    } else {
                        binding.quarterlyAudioLayout.visibility = View.GONE
                    }
                    // The listeners receive the holder objects rather than strings, so a click
                    // made after a callback writes a URL sees that URL.
                    binding.closeImage.setOnClickListener(CloseClickListener(previewDialog))
                    binding.previewShareButton.setOnClickListener(
                        PreviewShareClickListener(
                            previewDialog,
                            audioDetail,
                            preferences
                        )
                    )
                    binding.whatsAppShareButton.setOnClickListener(
                        WhatsAppShareClickListener(
                            previewDialog,
                            audioDetail,
                            preferences
                        )
                    )
                    binding.quarterlyAudioLayout.setOnClickListener(
                        QuarterPlayClickListener(
                            previewDialog,
                            quarterUrl
                        )
                    )
                    binding.fullAudioLayout.setOnClickListener(
                        FullPlayClickListener(
                            previewDialog, audioSignedUrl
                        )
                    )
                    binding.sharePreviewImage.setOnClickListener(
                        SharePreviewClickListener(
                            previewDialog,
                            preference,
                            audioDetail,
                            preferences
                        )
                    )
                    // The listener is set on the underlying dialog, so it runs however the dialog
                    // is dismissed.
                    previewDialog.requireDialog().setOnDismissListener(
                        PlayerReleaseDismissListener(
                            previewDialog
                        )
                    )
                }
            }
        } else {
            // Only a 401 is reported. The error body must be JSON with a "msg" string, or
            // `getString` throws `JSONException`; other failing codes pass silently.
            if (response.code() == 401) {
                val errorBody = response.errorBody()!!.string()
                val jsonObj = JSONObject(errorBody)
                val msg = jsonObj.getString("msg").toString()
                AppUtils.showErrorDialog(
                    msg, previewDialog.context
                )
            }
        }
    }

}
