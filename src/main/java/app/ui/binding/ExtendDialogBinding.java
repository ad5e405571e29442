/*
 * Concrete data binding for the extend dialog. It maps the layout's id-bearing views into numbered
 * slots and passes them to ExtendDialogBaseBinding. It binds no variables or observed fields, so a
 * rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;

public class ExtendDialogBinding extends ExtendDialogBaseBinding {
  public static final SparseIntArray sViewIds;

  static {
    // Maps each id to its slot in the array from mapBindings. Slot 0 is the root, so the ids take
    // slots 1 to 5 and the array size is 6.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.iv_close, 1);
    sViewIds.put(R.id.tv_play_title, 2);
    sViewIds.put(R.id.tv_description, 3);
    sViewIds.put(R.id.btn_extend, 4);
    sViewIds.put(R.id.btn_cancel, 5);
  }

  public final CardView mboundView0;

  public long mDirtyFlags = -1L;

  public ExtendDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private ExtendDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must follow those slot numbers: btn_cancel is slot 5, so bindings[5] becomes
    // btnCancel.
    super(bindingComponent, root, 0,
        (Button) bindings[5],
        (Button) bindings[4],
        (ImageView) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2]);
    this.mboundView0 = (CardView) bindings[0];
    // Clears the root's tag once mapping is done, so the marker data binding reads during mapping
    // does not stay on the view.
    this.mboundView0.setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Marks the binding dirty so the requested rebind runs executeBindings once and resets the
      // flag to 0.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Stores nothing and reports true for every variableId.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
