/*
 * Inflates progress_layout, a FrameLayout holding a loading indicator, a status row and a progress
 * text, and exposes each through a final field. FragmentSettingBinding also builds this binding
 * from its included progress view, so a child absent here makes that outer bind throw too.
 */
package com.app.vedicstudents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View binding of progress_layout.
 */
public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView indicatorView;

  @NonNull
  public final LinearLayout llProgressStatus1;

  @NonNull
  public final TextView tvProgress;

  private ProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView indicatorView, @NonNull LinearLayout llProgressStatus1,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.llProgressStatus1 = llProgressStatus1;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run indicator_view, then ll_progress_status1, then tv_progress; the first null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.indicator_view;
      AVLoadingIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ll_progress_status1;
      LinearLayout llProgressStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (llProgressStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root must be a FrameLayout for the cast
      // to pass.
      return new ProgressLayoutBinding((FrameLayout) rootView, indicatorView, llProgressStatus1,
          tvProgress);
    }
    // For example, a layout without tv_progress yields a message built from that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
