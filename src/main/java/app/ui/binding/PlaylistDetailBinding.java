package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Playlist detail views, with nested progress status and toolbar bindings.
 */
public final class PlaylistDetailBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layoutPlaylist;

  @NonNull
  public final RelativeLayout toolbar2;

  @NonNull
  public final ToolbarBinding viewToolbar;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextView warning2;

  @NonNull
  public final EditText editTitleBox;

  /**
   * llTop and scrollView are accepted but have no fields.
   */
  public PlaylistDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnRepeat, @NonNull ProgressStatusBinding progressBinding,
      @NonNull CardView cardView5, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull RelativeLayout layoutPlaylist,
      @NonNull LinearLayout llTop, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout toolbar2, @NonNull ToolbarBinding viewToolbar,
      @NonNull TextView warning, @NonNull TextView warning2, @NonNull EditText editTitleBox) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnRepeat = btnRepeat;
    this.progressBinding = progressBinding;
    this.cardView5 = cardView5;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.layoutPlaylist = layoutPlaylist;
    this.toolbar2 = toolbar2;
    this.viewToolbar = viewToolbar;
    this.warning = warning;
    this.warning2 = warning2;
    // editTitleBox is the last argument and the only EditText here.
    this.editTitleBox = editTitleBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
