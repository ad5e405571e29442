/*
 * Binds a list screen under a ConstraintLayout root: an included progress overlay, a RecyclerView,
 * an included toolbar, a count text and a container layout. inflate builds the layout and passes
 * it to bind, which checks five ids in order, wraps the two includes, and throws on the first
 * missing id. Several fields are aliases. topLay and rootLayout are the root, contentBinding is
 * viewToolbar, textView is tvRecordCount, and recyclerView is rvMemory.
 */
package app.ui.binding;

import android.view.View;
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
import android.widget.LinearLayout;

public final class ListContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final ConstraintLayout topLay;


  @NonNull
  public final ToolbarBinding viewToolbar;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ToolbarBinding contentBinding;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor copies each argument into the field of the same name with no checks. Any
   * sharing between fields comes only from what bind passes.
   */
  public ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressStatusBinding progressBinding, @NonNull RecyclerView rvMemory,
      @NonNull ConstraintLayout topLay, @NonNull ToolbarBinding viewToolbar, @NonNull TextView tvRecordCount,
      @NonNull LinearLayout containerLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding contentBinding,
      @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
    this.rvMemory = rvMemory;
    this.topLay = topLay;
    this.viewToolbar = viewToolbar;
    this.tvRecordCount = tvRecordCount;
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.contentBinding = contentBinding;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the screen's own root; the parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_category_list_temple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order progress_binding, recycler_view, content_binding, text_view,
    // container_layout. For example, a layout lacking both recycler_view and container_layout
    // fails naming recycler_view.
    missingId: {
      id = R.id.progress_binding;
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup. An error inside the progress include therefore
      // surfaces before recycler_view is checked.
      ProgressStatusBinding binding_progressBinding = ProgressStatusBinding.bind(progressBinding);

      id = R.id.recycler_view;
      RecyclerView rvMemory = ViewBindings.findChildViewById(rootView, id);
      if (rvMemory == null) {
        break missingId;
      }

      id = R.id.content_binding;
      // The view with id content_binding is the toolbar include. ToolbarBinding.bind is applied to
      // it, and the result fills both viewToolbar and contentBinding.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_viewToolbar = ToolbarBinding.bind(viewToolbar);

      id = R.id.text_view;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is cast three times, for rootView, topLay and rootLayout. A root that is not a
      // ConstraintLayout fails at the first cast.
      return new ListContainerBinding((ConstraintLayout) rootView, binding_progressBinding, rvMemory,
          (ConstraintLayout) rootView, binding_viewToolbar, tvRecordCount, containerLayout,
          (ConstraintLayout) rootView, binding_viewToolbar, tvRecordCount, rvMemory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
