/*
 * Holds a ConstraintLayout root and a single text view named noRecord, and getRoot returns that
 * layout. There is no inflate or bind here, so callers build it through the constructor from views
 * they already have.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noRecord;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noRecord) {
    this.rootView = rootView;
    this.noRecord = noRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
