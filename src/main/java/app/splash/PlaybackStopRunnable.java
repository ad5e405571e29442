/*
 * Runnable that works on BaseActivity's shared playback state in one of two ways, chosen when it
 * is built. With stopPlayback true it only re-enables the navigation items. Otherwise it hides the
 * panel, stops any active playback, cancels notification 1012, unmutes, navigates to the download
 * destination and disables the navigation items. Any exception is printed and ends the run, so the
 * remaining steps are skipped.
 */
package app.splash;

import android.media.MediaPlayer;

import com.app.vedicstudents.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.app.vedicstudents.activity.BaseActivity;

public final class PlaybackStopRunnable implements Runnable {
    public PlaybackStopRunnable(boolean stopPlayback) {
        this.stopPlayback = stopPlayback;
    }

    public final boolean stopPlayback;

    @Override
    public final void run() {
        try {
            if (stopPlayback) {
                BaseActivity.Companion.setNavItemsEnabled(true);
            } else {
                SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
                boolean state = true;
                if (BaseActivity.slidingPanel != null) {
                    BaseActivity.slidingPanel.setPanelState(collapsed);
                    if(BaseActivity.slidingPanel != null)
                        BaseActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
                if (BaseActivity.playbackController != null) {
                    // A null from isPlaying throws when it is unboxed and goes to the catch, so
                    // none of the later cleanup steps run.
                    Boolean isPlaying = BaseActivity.playbackController.isPlaying();
                    if (isPlaying) {
                        state = false;
                    }
                    if (!state) {
                        // Playback is restored through the companion before the media player is
                        // stopped; when the player is null, only the restore runs.
                        BaseActivity.Companion.restorePlayback();
                        //noinspection ConstantConditions
                        MediaPlayer player = BaseActivity.playbackController.getMediaPlayer();
                        if (player != null) {
                            player.stop();
                        }
                    }
                }
                //noinspection ConstantConditions
                if ((BaseActivity.playbackController != null) && (BaseActivity.musicService != null) && (BaseActivity.musicPlayerSource != null)) {
                    BaseActivity.musicService.notificationHelper.notificationManager.cancel(1012);
                }
                if (BaseActivity.playbackController != null) {
                    BaseActivity.playbackController.setMuted(false);
                }
                BaseActivity.Companion.getNavController().navigate(R.id.navigation_download, null, null);
                // In this branch stopPlayback is always false, so the navigation items end up
                // disabled.
                BaseActivity.Companion.setNavItemsEnabled(stopPlayback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
