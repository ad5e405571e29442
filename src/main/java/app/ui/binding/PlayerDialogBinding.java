/*
 * Concrete binding for fragment_preview_video. It maps ten id-bearing views into slots, casts each
 * slot into the matching PlayerDialogBaseBinding parameter, and wraps the included indicator view
 * in a ProgressStatusBinding. No variables or observed fields are bound, so executeBindings only
 * resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerDialogBinding extends PlayerDialogBaseBinding {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    // Slot 0 is the root and the ids take slots 1 to 10, which is why mapBindings is asked for 11
    // entries.
    sViewIds.put(R.id.dialog_indicator_view, 1);
    sViewIds.put(R.id.rlDialogMainLayout, 2);
    sViewIds.put(R.id.iv_share, 3);
    sViewIds.put(R.id.iv_close, 4);
    sViewIds.put(R.id.tv_play_title, 5);
    sViewIds.put(R.id.video_view, 6);
    sViewIds.put(R.id.progress_circular, 7);
    sViewIds.put(R.id.img_play_song, 8);
    sViewIds.put(R.id.taught_by, 9);
    sViewIds.put(R.id.btn_request_full_rendition, 10);
  }

  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public PlayerDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
  }

  private PlayerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[10],
        bindings[1] != null ? ProgressStatusBinding.bind((View) bindings[1]) : null,
        (ImageView) bindings[8],
        (ImageView) bindings[4],
        (ImageView) bindings[3],
        (ProgressBar) bindings[7],
        (RelativeLayout) bindings[2],
        (TextView) bindings[9],
        (TextView) bindings[5],
        (PlayerView) bindings[6]);

    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping so the marker used to find views is not left behind.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Sets one pending rebind so executeBindings runs once after construction.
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
    // Reports every variableId as handled without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
