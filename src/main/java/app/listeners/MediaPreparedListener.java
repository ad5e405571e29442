/*
 * Runs when a MediaPlayer finishes preparing on the performer detail screen. If the app-wide
 * static playback controller is already prepared and playing, it resumes that playback. It then
 * reveals the player and the share icon, hides the loading spinner and starts a task on the
 * fragment's scheduler that runs once a second. The scheduler and the runnable live on the
 * fragment and are created lazily, so later preparations reuse them.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import app.ui.binding.ActivityDetailBinding;
import app.playback.Playback;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.fragments.PerformerDetailFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PerformerDetailFragment fragment;

    public MediaPreparedListener(PerformerDetailFragment performerDetailFragment) {
        this.fragment = performerDetailFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PerformerDetailFragment performerDetailFragment = this.fragment;
        int i = PerformerDetailFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(performerDetailFragment, "this$0");
        BaseActivity.Companion companion = BaseActivity.Companion;
        Playback playbackController = BaseActivity.playbackController;
        boolean prepared = true;
        // prepared stays true only when the static controller exists and reports itself prepared;
        // a null controller counts as not prepared.
        if (!(playbackController != null && playbackController.isPrepared())) {
            prepared = false;
        }
        if (prepared) {
            Playback playbackController2 = BaseActivity.playbackController;
            // restorePlayback is called only when the controller is both prepared and playing.
            if (playbackController2 != null && playbackController2.isPlaying()) {
                companion.restorePlayback();
            }
        }
        performerDetailFragment.showPlayer();
        ActivityDetailBinding activityDetailBinding = performerDetailFragment.binding;
        if (activityDetailBinding != null) {
            activityDetailBinding.shareIcon.setVisibility(View.VISIBLE);
            ActivityDetailBinding activityDetailBinding2 = performerDetailFragment.binding;
            if (activityDetailBinding2 != null) {
                activityDetailBinding2.progressBar.setVisibility(View.GONE);
                // The executor is created once per fragment and reused after that; it has a single
                // thread, so the position updates run one at a time.
                if (performerDetailFragment.scheduler == null) {
                    performerDetailFragment.scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                if (performerDetailFragment.positionRunnable == null) {
                    Log.e("TAG", "===currentPosition");
                    performerDetailFragment.positionRunnable = new PerformerDetailLoadRunnable(performerDetailFragment);
                }
                ScheduledExecutorService scheduledExecutorService = performerDetailFragment.scheduler;
                Intrinsics.checkNotNull(scheduledExecutorService);
                // The first run starts at once (delay 0) and then repeats every 1000 ms; the
                // checkNotNull above covers the scheduler that may just have been assigned.
                scheduledExecutorService.scheduleAtFixedRate(performerDetailFragment.positionRunnable, 0, 1000, TimeUnit.MILLISECONDS);
                return;
            }
            // A null binding throws UninitializedPropertyAccessException here, so the following
            // throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
