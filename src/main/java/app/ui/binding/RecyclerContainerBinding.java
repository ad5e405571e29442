/*
 * Holds a list screen's ConstraintLayout root, a parent ConstraintLayout, a RecyclerView, and the
 * already built progress and toolbar bindings. There is no inflate or bind here, so the caller
 * must build ProgressStatusBinding and ToolbarBinding first and pass them in with the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final ToolbarBinding viewToolbar;

  public RecyclerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressStatusBinding progressBinding,
      @NonNull ConstraintLayout rlParent, @NonNull RecyclerView rvRecords,
      @NonNull ToolbarBinding viewToolbar) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.rlParent = rlParent;
    this.rvRecords = rvRecords;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
