/*
 * Concrete PaginationProgressBinding. It maps the itemProgressbar view into slot 1 and passes it
 * up as progressBar, keeping the root slot as a LinearLayout. It binds no variables or observed
 * fields, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;

public class ProgressBarItemBinding extends PaginationProgressBinding {
    public static final SparseIntArray sViewIds;
    public final LinearLayout mRootLayout;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Slot 1; slot 0 is the root, hence the size 2 passed to mapBindings.
        sViewIds.put(R.id.itemProgressbar, 1);
    }

    public ProgressBarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private ProgressBarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);

        // Set after super returns because the field has no initializer. It is overwritten with 1L
        // a few lines later, which leaves one pending rebind.
        mDirtyFlags = -1L;
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the tag the mapping step read from the root view.
        mRootLayout.setTag(null);
        // Registers this binding on the view so DataBindingUtil.getBinding can find it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
        // Returns true for any variableId and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
