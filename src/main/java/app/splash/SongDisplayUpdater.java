/*
 * Fills the mini player and the full player views on BaseActivity from a stored SongEntity,
 * reading title, performerName, categoryId and paymentOption straight from its fields. The
 * duration comes from the shared playbackController's MediaPlayer; it sets the seek bar maximum
 * and the end time and is saved under current_song_duration. No artwork is loaded on this path,
 * and the add bookmark control is hidden.
 */
package app.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.PreferenceHelper;
import app.db.SongEntity;
import app.playback.Playback;
import app.util2.AppUtils;
import com.app.vedicstudents.activity.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/*
 * Shows a stored song in the mini player and the player views.
 */
public final class SongDisplayUpdater implements Runnable {

    public final SongEntity song;
    public final SharedPreferences prefs;

    public SongDisplayUpdater(SongEntity song, SharedPreferences prefs) {
        this.song = song;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        SongEntity selectedSongEntity = this.song;
        SharedPreferences prefs = this.prefs;
        Intrinsics.checkNotNullParameter(selectedSongEntity, "$selectedSong");
        Intrinsics.checkNotNullParameter(prefs, "$prefs");
        BaseActivity.miniPlayerTitle.setText(selectedSongEntity.title);
        BaseActivity.miniPlayerGenre.setText(selectedSongEntity.performerName);
        AppUtils companion = AppUtils.INSTANCE;
        BaseActivity.Companion companion2 = BaseActivity.Companion;
        Activity context = companion2.getContext();
        Intrinsics.checkNotNull(context);
        AppUtils.setPerformerLabel(context, BaseActivity.performerLabel, selectedSongEntity.categoryId);
        BaseActivity.playTitleView.setText(selectedSongEntity.title);
        BaseActivity.performerNameView.setText(selectedSongEntity.performerName);
        Playback playbackController = BaseActivity.playbackController;
        Intrinsics.checkNotNull(playbackController);
        MediaPlayer mediaPlayer = playbackController.getMediaPlayer();
        // If the controller has no MediaPlayer, valueOf stays null and checkNotNull throws,
        // leaving the titles and label set but the seek bar untouched.
        Integer valueOf = mediaPlayer == null ? null : mediaPlayer.getDuration();
        SeekBar seekBarMusic = companion2.getSeekbarMusic();
        Intrinsics.checkNotNull(valueOf);
        seekBarMusic.setMax(valueOf);
        // The same millisecond duration and the constant 1000 go to setElapsedTime to fill
        // endTimeView.
        app.util.AppUtils.setElapsedTime(valueOf.intValue(), 1000, BaseActivity.endTimeView);
        String paymentOption = selectedSongEntity.paymentOption;
        // A null or empty paymentOption hides the gratitude button; any other string shows it.
        if (paymentOption != null) {
            Intrinsics.checkNotNull(paymentOption);
            if (paymentOption.length() > 0) {
                companion2.setGratitudeVisible(true);
            } else {
                companion2.setGratitudeVisible(false);
            }
        } else {
            companion2.setGratitudeVisible(false);
        }
        companion2.hideAddBookmark();
        PreferenceHelper.putValue(prefs, "current_song_duration", valueOf.intValue());
    }
}
