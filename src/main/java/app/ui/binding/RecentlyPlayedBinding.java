/*
 * Binds a recently-played row under a LinearLayout root. The row has a play button and its frame,
 * an icon container, three image views, three text views, a render container and a performer
 * label. inflate builds the row, looks up eleven ids in order with findViewById, and throws with
 * the name of the first one it cannot find. The constructor copies the icon container, the images,
 * the artist and title texts and the render container into final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vedicstudents.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecentlyPlayedBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout icEqualizerLay;

  @NonNull
  public final ImageView addPlCv;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView icPermium;

  @NonNull
  public final TextView recentPlayedArtist;

  @NonNull
  public final TextView recentPlayedTitle;

  @NonNull
  public final LinearLayout renderLay;

  public RecentlyPlayedBinding(@NonNull LinearLayout rootView, @NonNull Button btnSpeaker3,
      @NonNull FrameLayout btnSpeaker5, @NonNull RelativeLayout icEqualizerLay,
      @NonNull ImageView addPlCv, @NonNull ImageView imageView4,
      @NonNull ImageView icPermium, @NonNull TextView recentPlayedArtist,
      @NonNull TextView recentPlayedGenres, @NonNull TextView recentPlayedTitle,
      @NonNull LinearLayout renderLay, @NonNull TextView tvLabelPerformer) {
    this.rootView = rootView;
    this.icEqualizerLay = icEqualizerLay;
    this.addPlCv = addPlCv;
    this.imageView4 = imageView4;
    this.icPermium = icPermium;
    this.recentPlayedArtist = recentPlayedArtist;
    this.recentPlayedTitle = recentPlayedTitle;
    this.renderLay = renderLay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the row's own root for the LinearLayout cast; the
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in the order cv_play_button, fl_play_button, ic_play_lay, img_add_playlist,
    // img_recently_played, iv_premium_icon, recent_played_artist, recent_played_genres,
    // recent_played_title, render_lay, tv_label_performer. For example, a row missing only
    // render_lay fails after nine successful lookups.
    missingId: {
      id = R.id.cv_play_button;
      // findViewById is generic, so a view with the right id but the wrong type throws
      // ClassCastException at the assignment rather than returning null.
      Button btnSpeaker3 = root.findViewById(id);
      if (btnSpeaker3 == null) {
        break missingId;
      }

      id = R.id.fl_play_button;
      FrameLayout btnSpeaker5 = root.findViewById(id);
      if (btnSpeaker5 == null) {
        break missingId;
      }

      id = R.id.ic_play_lay;
      // ic_play_lay fills icEqualizerLay, img_add_playlist fills addPlCv, and img_recently_played
      // fills imageView4.
      RelativeLayout icEqualizerLay = root.findViewById(id);
      if (icEqualizerLay == null) {
        break missingId;
      }

      id = R.id.img_add_playlist;
      ImageView addPlCv = root.findViewById(id);
      if (addPlCv == null) {
        break missingId;
      }

      id = R.id.img_recently_played;
      ImageView imageView4 = root.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_premium_icon;
      ImageView icPermium = root.findViewById(id);
      if (icPermium == null) {
        break missingId;
      }

      id = R.id.recent_played_artist;
      TextView recentPlayedArtist = root.findViewById(id);
      if (recentPlayedArtist == null) {
        break missingId;
      }

      id = R.id.recent_played_genres;
      TextView recentPlayedGenres = root.findViewById(id);
      if (recentPlayedGenres == null) {
        break missingId;
      }

      id = R.id.recent_played_title;
      TextView recentPlayedTitle = root.findViewById(id);
      if (recentPlayedTitle == null) {
        break missingId;
      }

      id = R.id.render_lay;
      LinearLayout renderLay = root.findViewById(id);
      if (renderLay == null) {
        break missingId;
      }

      id = R.id.tv_label_performer;
      TextView tvLabelPerformer = root.findViewById(id);
      if (tvLabelPerformer == null) {
        break missingId;
      }

      // The row's top-level view must be a LinearLayout for this cast.
      return new RecentlyPlayedBinding((LinearLayout) root, btnSpeaker3, btnSpeaker5, icEqualizerLay, addPlCv, imageView4, icPermium, recentPlayedArtist, recentPlayedGenres, recentPlayedTitle, renderLay, tvLabelPerformer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
