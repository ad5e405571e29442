package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The list screen's views, with nested bindings for the progress status and toolbar includes.
 */
public final class ListContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final ConstraintLayout topLay;


  @NonNull
  public final ToolbarBinding viewToolbar;

  /**
   * tvRecordCount is the last constructor argument, after viewToolbar.
   */
  @NonNull
  public final TextView tvRecordCount;

  public ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressStatusBinding progressBinding, @NonNull RecyclerView rvMemory,
      @NonNull ConstraintLayout topLay, @NonNull ToolbarBinding viewToolbar, @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.rvMemory = rvMemory;
    this.topLay = topLay;
    this.viewToolbar = viewToolbar;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
