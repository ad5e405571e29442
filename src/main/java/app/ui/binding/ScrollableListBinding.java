/*
 * Holds a scrolling list screen under a FrameLayout root: a nested scroll view, a progress overlay
 * binding, a title text, an icon, a RecyclerView and two action icons. With no inflate or bind
 * here, the caller builds every view and passes it in. The constructor stores the root, title,
 * icon, list and both action icons under two names each, while scrollView takes the argument named
 * applyLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollableListBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final TextView similar;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final ImageView recentlyPlayedAdd;

  @NonNull
  public final ImageView recentlyPlayedPlay;

  /** The same views under the names the featured-list screen reads. */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  public ScrollableListBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView applyLayout, @NonNull CardView imageView6,
      @NonNull ProgressStatusBinding progressBinding, @NonNull TextView similar,
      @NonNull ImageView thumbIcon,
      @NonNull ImageView thumbImg, @NonNull RecyclerView rvMemory,
      @NonNull ImageView recentlyPlayedAdd,
      @NonNull ImageView recentlyPlayedPlay,
      @NonNull TextView tvLabelPerformer, @NonNull TextView tvPerformer) {
    this.rootView = rootView;
    this.scrollView = applyLayout;
    this.progressBinding = progressBinding;
    this.similar = similar;
    this.thumbIcon = thumbIcon;
    this.rvMemory = rvMemory;
    this.recentlyPlayedAdd = recentlyPlayedAdd;
    this.recentlyPlayedPlay = recentlyPlayedPlay;
    // Because both names point at one object, a listener set through firstIcon is the same
    // listener seen through recentlyPlayedAdd.
    this.rootLayout = rootView;
    this.titleText = similar;
    this.imageView = thumbIcon;
    this.recyclerView = rvMemory;
    this.firstIcon = recentlyPlayedAdd;
    this.secondIcon = recentlyPlayedPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
