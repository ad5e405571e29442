/*
 * Reports TransferUtility callbacks for a single upload back to Step3Fragment as UploadResult
 * values in its uploadState, each tagged with the upload kind. Progress is also copied into
 * progressState, and a completed transfer yields the audio URL built from the same name and
 * extension as the S3 key.
 */
package com.app.vedicstudents.fragments

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File

class UploadTransferListener(
    private val fragment: Step3Fragment,
    private val fileName: String,
    private val filePath: String,
    private val kind: String,

    ) :
    TransferListener {
    /**
     * Posts the exception's message as the value and "Upload Failed!" as the message.
     */
    override fun onError(id: Int, ex: Exception) {
        fragment.uploadState.postValue(
            Step3Fragment.UploadResult.FailureResult(
                "Upload Failed!",
                ex.message,
                kind
            )
        )
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // For example, 512 of 2048 bytes gives 25. With a zero total, 0/0 is NaN, which converts
        // to 0.
        val progress = (bytesCurrent.toFloat() / bytesTotal.toFloat() * 100).toInt()
        Log.e(fragment.TAG, "===uploadRenditionAudio: progress: $progress")
        fragment.uploadState.postValue(Step3Fragment.UploadResult.ProgressResult(progress.toString(), kind))

        fragment.progressState.value = progress.toString()
    }

    override fun onStateChanged(id: Int, state: TransferState) {
        if (TransferState.COMPLETED == state) {
            Log.e(fragment.TAG, "===uploadRenditionAudio: upload completed")
            // Uses the same "audios/" name and extension as the uploaded key.
            val audioUrl = "https://media.example/audios/${fileName}" +
                    "." + File(filePath).extension


            val postAudioUrl = audioUrl
            fragment.uploadState.postValue(
                Step3Fragment.UploadResult.SuccessResult(
                    "100",
                    postAudioUrl,
                    kind
                )
            )

        } else if (TransferState.FAILED == state) {
            Log.e(fragment.TAG, "===uploadRenditionAudio: upload failed")
            fragment.uploadState.postValue(
                Step3Fragment.UploadResult.FailureResult(
                    "upload Failed",
                    "",
                    kind
                )
            )
        }
    }
}
