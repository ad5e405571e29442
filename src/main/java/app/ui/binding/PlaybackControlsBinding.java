/*
 * Holds a playback control row under a FrameLayout root: three buttons, two image views, a
 * progress bar and three text views. There is no inflate or bind, so the caller supplies every
 * view. The constructor copies the matching arguments into final fields, and getRoot returns the
 * frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaybackControlsBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnFillEmptyIcon;

  @NonNull
  public final Button btnFillEmptyVideo;

  @NonNull
  public final ImageView btnHeart;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final ProgressBar controlPlyingProgress;

  @NonNull
  public final TextView controlSingerName;

  @NonNull
  public final TextView controlSpeakerName;

  @NonNull
  public final TextView textDuration;

  public PlaybackControlsBinding(@NonNull FrameLayout rootView, @NonNull Button btnFillEmptyIcon,
      @NonNull Button btnFillEmptyVideo, @NonNull ImageView btnHeart, @NonNull Button btnRepeat,
      @NonNull ImageView btnShuffle,@NonNull LinearLayout llSubTheme,
      @NonNull ProgressBar controlPlyingProgress,
      @NonNull TextView controlSingerName, @NonNull TextView controlSpeakerName,
      @NonNull TextView textDuration, @NonNull TextView tvDuration) {
    // The fields are final, so a binding always points at the views it was built with. A rebuilt
    // layout needs a new instance.
    this.rootView = rootView;
    this.btnFillEmptyIcon = btnFillEmptyIcon;
    this.btnFillEmptyVideo = btnFillEmptyVideo;
    this.btnHeart = btnHeart;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.controlPlyingProgress = controlPlyingProgress;
    this.controlSingerName = controlSingerName;
    this.controlSpeakerName = controlSpeakerName;
    this.textDuration = textDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
