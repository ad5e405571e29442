/*
 * Concrete data binding for a video list item whose root slot is a CardView. It maps 13 id-bearing
 * views, including a WebView container and a volume control, into slots and passes them to
 * BaseWebBinding in a fixed parameter order. It binds no variables or observed fields, so
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;

public class VideoItemBinding extends BaseWebBinding {
    public static final SparseIntArray sViewIds;
    public final CardView mRootView;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Slot 0 is the root and these ids take slots 1 to 13, which is why mapBindings is asked
        // for 14 entries.
        sViewIds.put(R.id.video_play_lay, 1);
        sViewIds.put(R.id.mediaContainer_card, 2);
        sViewIds.put(R.id.web_view_container, 3);
        sViewIds.put(R.id.mediaContainer, 4);
        sViewIds.put(R.id.ivMediaCoverImage, 5);
        sViewIds.put(R.id.progressBar, 6);
        sViewIds.put(R.id.ivVolumeControl, 7);
        sViewIds.put(R.id.tvTitle, 8);
        sViewIds.put(R.id.performer_card, 9);
        sViewIds.put(R.id.imageView, 10);
        sViewIds.put(R.id.tvUserHandle, 11);
        sViewIds.put(R.id.iv_share, 12);
        sViewIds.put(R.id.lock_lay, 13);
    }

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the super constructor's parameter order. For example,
        // iv_share is slot 12 and is passed as the third ImageView, and web_view_container is slot
        // 3 and is passed last as the WebView.
        super(bindingComponent, root, 0,
                (ImageView) bindings[10],
                (ImageView) bindings[5],
                (ImageView) bindings[12],
                (ImageView) bindings[7],
                (LinearLayout) bindings[13],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[2],
                (CardView) bindings[9],
                (ProgressBar) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[1],
                (WebView) bindings[3]);

        // Assigned after super returns because the field has no initializer, then replaced by 1L
        // below.
        mDirtyFlags = -1L;
        this.mRootView = (CardView) bindings[0];
        // Clears the mapping tag on the root view.
        mRootView.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves one pending rebind so that executeBindings runs once and resets the flag to
            // 0.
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
        // Accepts every variableId without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
