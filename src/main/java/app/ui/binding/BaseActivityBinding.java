/*
 * Abstract data-binding base that hands its component, root view and observed-field count
 * unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseActivityBinding extends ViewDataBinding {

  public BaseActivityBinding(Object component, View root, int coordinateLayout) {
    super(component, root, coordinateLayout);
  }
}
