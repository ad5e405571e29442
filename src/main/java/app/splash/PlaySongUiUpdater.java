/*
 * Fills the static player views on BaseActivity from a Song object: title, performer name, seek
 * bar range and end time, the gratitude button, the performer label and the artwork in both the
 * full and the mini player. The duration comes from the shared playbackController's MediaPlayer,
 * so the controller and its player must exist when this runs, or the null checks throw. That same
 * duration is saved to prefs under current_song_duration. Artwork is loaded by Glide from the
 * song's image value, resized to 50 by 50 for the mini player.
 */
package app.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.PreferenceHelper;
import app.playback.Playback;
import app.util2.AppUtils;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.model.Category;
import com.app.vedicstudents.model.Performer;
import com.app.vedicstudents.model.Song;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

/*
 * Shows the selected song in the player views and loads its artwork.
 */
public final class PlaySongUiUpdater implements Runnable {

    public final Song selectedSong;
    public final SharedPreferences prefs;
    /**
     * Used only for its context when the Glide loads are started.
     */
    public final BaseActivity.Companion.SongSaveTask owner;

    public PlaySongUiUpdater(Song selectedSong, SharedPreferences prefs,
            BaseActivity.Companion.SongSaveTask owner) {
        this.selectedSong = selectedSong;
        this.prefs = prefs;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Song selectedSong = this.selectedSong;
        SharedPreferences prefs = this.prefs;
        BaseActivity.Companion.SongSaveTask this$0 = this.owner;
        Intrinsics.checkNotNullParameter(selectedSong, "$selectedSong");
        Intrinsics.checkNotNullParameter(prefs, "$prefs");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseActivity.playTitleView.setText(selectedSong.getTitle());
        TextView textView = BaseActivity.performerNameView;
        Performer performer = selectedSong.getPerformer();
        // A song without a performer stops run() here, before the seek bar or any image is
        // touched.
        Intrinsics.checkNotNull(performer);
        textView.setText(performer.getName());

        BaseActivity.Companion companion = BaseActivity.Companion;
        Playback playbackController = BaseActivity.playbackController;
        Intrinsics.checkNotNull(playbackController);
        MediaPlayer mediaPlayer = playbackController.getMediaPlayer();
        Integer valueOf = mediaPlayer == null ? null : mediaPlayer.getDuration();
        SeekBar seekBarMusic = companion.getSeekbarMusic();
        Intrinsics.checkNotNull(valueOf);
        seekBarMusic.setMax(valueOf);
        // The duration is in milliseconds; e.g. 215000 / 1000 = 215 seconds, which
        // formatElapsedTime shows as 03:35.
        BaseActivity.endTimeView.setText(DateUtils.formatElapsedTime((long) valueOf / 1000));

        Performer performer2 = selectedSong.getPerformer();
        Intrinsics.checkNotNull(performer2);
        // The gratitude button is shown only for a non-empty payment_option; both null and "" hide
        // it.
        if (performer2.getPayment_option() != null) {
            Performer performer3 = selectedSong.getPerformer();
            Intrinsics.checkNotNull(performer3);
            String payment_option = performer3.getPayment_option();
            Intrinsics.checkNotNull(payment_option);
            if (payment_option.length() > 0) {
                Performer performer4 = selectedSong.getPerformer();
                if (performer4 != null) {
                    performer4.getName();
                }
                companion.setGratitudeVisible(true);
            } else {
                companion.setGratitudeVisible(false);
            }
        } else {
            companion.setGratitudeVisible(false);
        }
        // SongDisplayUpdater hides the add bookmark control instead, while this path shows the
        // bookmark button.
        companion.showBookmarkButton();
        // The value saved is the same millisecond duration that was given to the seek bar.
        PreferenceHelper.putValue(prefs, "current_song_duration", valueOf.intValue());
        // Glide loads are skipped while the activity is finishing; they use the application
        // context, so the requests are not tied to the activity's lifecycle.
        if (!companion.getContext().isFinishing()) {
            RequestBuilder<Drawable> requestBuilderGlide = Glide.with(this$0.getContext().getApplicationContext())
                    .load(selectedSong.getImage());
            requestBuilderGlide.into(BaseActivity.playSongImage);
        }
        BaseActivity.miniPlayerTitle.setText(selectedSong.getTitle());
        BaseActivity.miniPlayerGenre.setText(selectedSong.getPerformer().getName());
        AppUtils companion2 = AppUtils.INSTANCE;
        Activity context = companion.getContext();
        TextView textView2 = BaseActivity.performerLabel;
        Category category = selectedSong.getCategory();
        // A null category throws here, after the titles and mini player text have already been
        // set.
        Intrinsics.checkNotNull(category);
        AppUtils.setPerformerLabel(context, textView2, category.getId());
        if (!companion.getContext().isFinishing()) {
            // The mini player copy is resized to 50 by 50 pixels before display.
            RequestBuilder<Drawable> requestBuilderGlide2 = Glide.with(this$0.getContext().getApplicationContext())
                    .load(selectedSong.getImage()).override(50, 50);
            ImageView imageView = BaseActivity.miniPlayerPicture;
            requestBuilderGlide2.into(imageView);
        }
    }

}
