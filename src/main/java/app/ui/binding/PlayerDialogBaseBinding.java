/*
 * Abstract data-binding base for the fragment_preview_video layout, exposing a PlayerView, its
 * play, close and share controls, a progress indicator, two text views and a nested
 * progress-status binding. Subclasses map the layout and pass the views to the constructor.
 * inflate goes through ViewDataBinding with the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerDialogBaseBinding extends ViewDataBinding {
  public static final int sVersion;

  public final Button btnRequestFullRendition;

  /**
   * May be null: the subclass passes null here when the included view is absent.
   */
  public final ProgressStatusBinding includedLayout;

  public final ImageView imgPlaySong;

  public final ImageView ivClose;

  public final ImageView ivShare;

  public final ProgressBar progressCircular;

  public final TextView tvPlayTitle;

  public final TextView tvTaughtBy;

  /**
   * The exoplayer PlayerView taken from the layout.
   */
  public final PlayerView videoView;

  /**
   * Stores the views in the order given. rlDialogMainLayout is accepted but not kept in a field
   * here.
   */
  public PlayerDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRequestFullRendition, ProgressStatusBinding includedLayout, ImageView imgPlaySong,
      ImageView ivClose, ImageView ivShare, ProgressBar progressCircular,
      RelativeLayout rlDialogMainLayout, TextView tvPlayTitle, TextView tvTaughtBy,
      PlayerView videoView) {
    // ViewDataBinding must be initialised before the view fields, as the super call has to come
    // first in Java.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestFullRendition = btnRequestFullRendition;
    this.includedLayout = includedLayout;
    this.imgPlaySong = imgPlaySong;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.progressCircular = progressCircular;
    this.tvPlayTitle = tvPlayTitle;
    this.tvTaughtBy = tvTaughtBy;
    this.videoView = videoView;
  }

  static {
    sVersion = 0;
  }

  /**
   * Inflates fragment_preview_video; the data binding mapper builds the PlayerDialogBinding for it.
   */
  @NonNull
  public static PlayerDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached.
    return ViewDataBinding.<PlayerDialogBaseBinding>inflateInternal(inflater, R.layout.fragment_preview_video, null, false, DataBindingUtil.getDefaultComponent());
  }
}
