/*
 * Binds the shared progress overlay: a FrameLayout holding a loading indicator, a status row and a
 * text view. bind looks the three children up and wraps them. The list, home and form bindings in
 * this package call it on their progress includes, so these id checks run inside their bind. The
 * frame itself is held three times, as rootLayout, frameWeb and frameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.vedicstudents.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ProgressStatusBinding implements ViewBinding {

  public final FrameLayout rootLayout;

  public final FrameLayout frameWeb;

  /** The root frame under the name the screens use to show and hide the overlay. */
  public final FrameLayout frameLayout;

  public final AVLoadingIndicatorView progressBar;

  public final LinearLayout llError;

  public final TextView noRecord;

  public ProgressStatusBinding(FrameLayout rootView, FrameLayout frameWeb,
      AVLoadingIndicatorView progress, LinearLayout llError, TextView noRecord) {
    this.rootLayout = rootView;
    this.frameWeb = frameWeb;
    this.frameLayout = rootView;
    this.progressBar = progress;
    this.llError = llError;
    this.noRecord = noRecord;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ProgressStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a FrameLayout therefore throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frameWeb = (FrameLayout) rootView;
      id = R.id.indicator_view;
      // Plain findViewById also checks the root itself, unlike the findChildViewById calls used
      // elsewhere.
      AVLoadingIndicatorView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ll_progress_status1;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView noRecord = rootView.findViewById(id);
      if (noRecord == null) {
        break missingId;
      }

      // frameWeb is the same cast root, so rootLayout, frameWeb and frameLayout all end up as one
      // object.
      return new ProgressStatusBinding((FrameLayout) rootView, frameWeb, progress, llError,
              noRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
