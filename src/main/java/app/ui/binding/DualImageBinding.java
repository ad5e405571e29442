/*
 * Holds three image views, with the root itself being an ImageView. Because an ImageView is not a
 * ViewGroup, the root cannot contain the other two as children. Only a constructor and getRoot
 * exist, so the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {

  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivVedaTitle;

  @NonNull
  public final ImageView ivVedaTitleHo;

  public DualImageBinding(@NonNull ImageView rootView, @NonNull ImageView ivVedaTitle,
      @NonNull ImageView ivVedaTitleHo) {
    this.rootView = rootView;
    this.ivVedaTitle = ivVedaTitle;
    this.ivVedaTitleHo = ivVedaTitleHo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
