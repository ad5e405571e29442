/*
 * Binds a list screen laid out in a ConstraintLayout: a nested progress overlay, a top container,
 * a clear icon, a RecyclerView and a search field. inflate builds the layout and hands its root to
 * bind. bind resolves each id in turn, wraps the progress include in its own
 * ProgressStatusBinding, and throws on the first missing id. The constructor stores the top
 * container, the icon, the list and the search field under two names each, so each pair of fields
 * points at the same object.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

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

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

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
    // textSearch is filled from the EditText argument, not from the TextView parameter of the same
    // name. As a result, textSearch and searchInput hold the same search field.
    this.textSearch = tvListContent;
    this.contentLayout = layoutTopFolder;
    this.imageView = ivModeCollapse;
    this.recyclerView = rvMemory;
    this.searchInput = tvListContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the returned view is the screen's root. When attachToParent is true
    // the caller must pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progress_binding;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. It returns null when the root is not a ViewGroup.
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      // The include is wrapped right away. A view missing inside it therefore throws from
      // ProgressStatusBinding.bind before the later ids here are checked.
      ProgressStatusBinding binding_progressBinding = ProgressStatusBinding.bind(progressBinding);

      id = R.id.content_layout;
      ConstraintLayout layoutTopFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopFolder == null) {
        break missingId;
      }

      id = R.id.ivClearEditText;
      ImageView ivModeCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivModeCollapse == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rvMemory = ViewBindings.findChildViewById(rootView, id);
      if (rvMemory == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      // tv_error_text must exist in the layout for bind to succeed.
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText tvListContent = ViewBindings.findChildViewById(rootView, id);
      if (tvListContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level view must be one.
      return new ContentListBinding((ConstraintLayout) rootView, binding_progressBinding,
          layoutTopFolder, ivModeCollapse, rvMemory, null, textSearch, tvListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
