/*
 * Applies a playback speed chosen from the speed list. It saves the option's title under
 * "playback_speed", shows the row's icon and refreshes the list. On API 23 and up, it sets that
 * speed on the shared player if it is currently playing. It then collapses the shared bottom
 * sheet. The player and the sheet are static fields on BaseActivity, and a null one is skipped.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import app.PreferenceHelper;
import app.playback.Playback;
import app.util2.AppUtils;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.model.PlayOption;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class PlaybackSpeedClickListener implements View.OnClickListener {
    public final PlaybackSpeedAdapter adapter;
    public final SharedPreferences preferences;
    public final PlayOption playbackModel;
    public final PlaybackSpeedAdapter.SpeedOptionViewHolder holder;

    public PlaybackSpeedClickListener(SharedPreferences sharedPreferences, PlayOption playOption, PlaybackSpeedAdapter.SpeedOptionViewHolder playbackSpeedViewHolder, PlaybackSpeedAdapter playbackSpeedAdapter) {
        this.preferences = sharedPreferences;
        this.playbackModel = playOption;
        this.holder = playbackSpeedViewHolder;
        this.adapter = playbackSpeedAdapter;
    }

    @Override
    public void onClick(View it) {
        // The title string is what gets stored, and AppUtils.playbackSpeed converts that same
        // title to a float below.
        PreferenceHelper.putValue(this.preferences, "playback_speed", this.playbackModel.getTitle());
        this.holder.getIcon().setVisibility(View.VISIBLE);
        this.holder.getIcon().setBackgroundResource(this.playbackModel.getPoster());
        this.adapter.notifyDataSetChanged();
        float speed = AppUtils.playbackSpeed(this.playbackModel.getTitle());
        // PlaybackParams needs API 23
        if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            Playback player = BaseActivity.playbackController;
            if (player != null) {
                // Speed is only pushed to a player that is playing now; otherwise only the saved
                // preference changes.
                if (player.isPlaying()) {
                    // The static field is read again, and both it and its MediaPlayer must be
                    // non-null or requireNonNull throws.
                    MediaPlayer mediaPlayer = Objects.requireNonNull(Objects.requireNonNull(BaseActivity.playbackController).getMediaPlayer());
                    mediaPlayer.setPlaybackParams(params);
                }
            }
        }
        BottomSheetBehavior<LinearLayout> bottomSheet = BaseActivity.bottomSheetBehavior;
        if (bottomSheet != null) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
