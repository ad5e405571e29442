package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The list screen with a top folder bar; textSearch is typed EditText.
 */
public final class ContentListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final ConstraintLayout layoutTopFolder;

  @NonNull
  public final ImageView ivModeCollapse;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final EditText textSearch;

  /**
   * frameDetail and textSearch are accepted but not stored.
   */
  public ContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressStatusBinding progressBinding,
      @NonNull ConstraintLayout layoutTopFolder,
      @NonNull ImageView ivModeCollapse,
      @NonNull RecyclerView rvMemory, @NonNull FrameLayout frameDetail,
      @NonNull TextView textSearch, @NonNull EditText tvListContent) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.layoutTopFolder = layoutTopFolder;
    this.ivModeCollapse = ivModeCollapse;
    this.rvMemory = rvMemory;
    // The textSearch field gets the tvListContent EditText, not the TextView parameter that is
    // also called textSearch.
    this.textSearch = tvListContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
