/*
 * Shows a centered audio preview dialog with two media players, quarterPlayer and fullPlayer, each
 * driven by play, pause and stop commands that also swap the matching label text and play or pause
 * icon in the binding. onCreate keeps the context and reads an optional "song" argument.
 * onCreateDialog builds the dialog and posts PreviewContributeRunnable after 200 ms. A
 * single-thread scheduler runs LaunchRunnable once a second, and stopPositionTimer tears it down.
 * The stop commands and onDestroy stop the timer and release the players.
 */
package com.app.vedicstudents.dialogFragment

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.app.vedicstudents.R

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import app.ui.binding.ActivityHomeBinding
import app.preview.LaunchRunnable
import app.preview.PreviewContributeRunnable
import app.util2.AppUtils
import app.viewmodel.CommonViewModel

class PreviewAudioDialog : DialogFragment() {

    /* region Fields */

    lateinit var song: Any
    lateinit var viewModel: CommonViewModel
    lateinit var binding: ActivityHomeBinding
    lateinit var dialogViewModel: CommonViewModel
    lateinit var mDialog: Dialog
    lateinit var mContext: Context
    /**
     * Nullable so that a released player can be dropped: the stop command of controlPlayerOne and
     * onDestroy set it to null after calling release.
     */
    @JvmField var quarterPlayer: MediaPlayer?= null
    @JvmField var fullPlayer: MediaPlayer?= null
    /**
     * Created lazily by startPositionTimer. stopPositionTimer clears it together with
     * currentPositionTask, so the next start builds a fresh executor, because a shut-down executor
     * accepts no new tasks.
     */
    var scheduler: ScheduledExecutorService? = null
    var currentPositionTask: Runnable? = null

    /* endregion */

    /* region Lifecycle Methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        mContext = context
        viewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
        if (arguments != null){
            // The property is only assigned when a "song" argument exists. Otherwise it stays
            // uninitialized, and reading it throws UninitializedPropertyAccessException.
            if (arguments?.getSerializable("song") != null){
                song = arguments?.getSerializable("song")!!
            }
        }
        showsDialog = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        dialogViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
        mDialog = Dialog(requireContext())
        mDialog.setCanceledOnTouchOutside(false)
        // The dialog takes 90% of the display width, for example 1080 px becomes 972 px, and its
        // height wraps its content.
        mDialog.window!!.setLayout(
            (AppUtils.getDisplayMetrics(mContext).widthPixels * 0.9).toInt(),
            (WindowManager.LayoutParams.WRAP_CONTENT)
        )

        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        mDialog.window?.setGravity(Gravity.CENTER)


        mDialog.setCanceledOnTouchOutside(false)
        val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)

        // A missing "logged_in" key counts as false, so the dialog is also dismissed for a user
        // who has never logged in.
        if (!preferences.getBoolean("logged_in", false)){
            this.dismiss()
        }
        // The runnable receives the preferences and this fragment, and runs 200 ms later on the
        // looper of the calling thread.
        Handler().postDelayed(PreviewContributeRunnable(preferences, this), 200L)

        binding.includedHeader.frameLayout.setBackgroundColor(resources.getColor(R.color.white))
        mDialog.setContentView(binding.rootLayout)
        return mDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPositionTimer()
        quarterPlayer?.release()
        quarterPlayer = null
        fullPlayer?.release()
        fullPlayer = null
        mDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the host closes the dialog, so the preview does not stay open in the background.
        mDialog.dismiss()
    }

    /* endregion */

    /* region Helper Methods */

    fun startPositionTimer(context: Context, customDialog: Dialog) {
        // The executor is reused until stopPositionTimer shuts it down and sets it to null.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        if (currentPositionTask == null) {
            Log.e("TAG", "===currentPosition")
            currentPositionTask = LaunchRunnable(this, context)
        }
        // The task runs at once and then every 1000 ms on the executor's single background thread.
        scheduler!!.scheduleAtFixedRate(currentPositionTask,0L, 1000L, TimeUnit.MILLISECONDS)
    }
    fun stopPositionTimer() {
        if (scheduler != null) {
            // shutdownNow cancels the periodic task and interrupts it if it is running.
            scheduler!!.shutdownNow()
            scheduler = null
            currentPositionTask = null
        }
    }

    /**
     * Only "play", "pause" and "stop" have an effect, and any other command does nothing. A null
     * player throws at the !! operator for those three commands.
     */
    fun controlPlayerOne(context: Context, command: String, mediaPlayer: MediaPlayer?){
        when (command) {
            "play" -> {
                mediaPlayer!!.start()
                binding.labelTwo.text = context.getString(R.string.pause)
                binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause2))
            }
            "pause" -> {
                mediaPlayer!!.pause()

                binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play2))
                binding.labelTwo.text = context.getString(R.string.sample_follow)
            }
            "stop" -> {
                // After release the player cannot be reused, so quarterPlayer is cleared and the
                // position timer is stopped.
                mediaPlayer!!.release()
                quarterPlayer = null
                stopPositionTimer()
                binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play2))
                stopPositionTimer()
                binding.labelTwo.text = context.getString(R.string.sample_follow)
            }
        }
    }

    /**
     * Works the same way as controlPlayerOne, but it updates labelFour and iconFour and clears
     * fullPlayer on stop. It takes a non-null player, so it needs no null checks.
     */
    fun controlPlayerTwo(context: Context, command: String, mediaPlayer: MediaPlayer){
        when (command) {
            "play" -> {
                mediaPlayer.start()
                binding.labelFour.text = context.getString(R.string.pause)
                binding.iconFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause2))
            }
            "pause" -> {
                mediaPlayer.pause()
                binding.iconFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play2))
                binding.labelFour.text = context.getText(R.string.sample_solo)
            }
            "stop" -> {
                mediaPlayer.release()
                fullPlayer = null
                stopPositionTimer()
                binding.iconFour.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play2))
                stopPositionTimer()
                binding.labelFour.text = context.getString(R.string.sample_solo)
            }
        }
    }

    /* endregion */

    /* region Companion Object */

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /* endregion */

}
