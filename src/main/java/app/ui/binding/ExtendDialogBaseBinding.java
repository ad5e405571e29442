/*
 * Declares the abstract data-binding base for a dialog with cancel, extend and close controls. A
 * concrete subclass maps the layout and passes the views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExtendDialogBaseBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnExtend;

  public final ImageView ivClose;

  public ExtendDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnExtend, ImageView ivClose, TextView tvDescription,
      TextView tvPlayTitle) {
    // Hands the component, root and observed-field count to ViewDataBinding first, as Java
    // requires, before storing the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnExtend = btnExtend;
    this.ivClose = ivClose;
  }
}
