package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept; the error layout, progress bar and text are accepted but have no field.
 */
public final class FrameProgressBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  public FrameProgressBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llError,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
