/*
 * Inflates fragment_sub_category_image and binds its search field, clear icon, image list and
 * included toolbar. bind checks the four children in the order clearEditText, rv_search_image,
 * toolbar, tv_search, and throws a NullPointerException naming the first one that is absent; the
 * toolbar include is passed on to its own bind.
 */
package com.app.vedicstudents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.app.vedicstudents.R;

/**
 * View binding of fragment_sub_category_image; the included toolbar is bound as the app's ToolbarBinding.
 */
public final class FragmentSubCategoryImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearEditText;

  @NonNull
  public final RecyclerView rvSearchImage;

  /**
   * Holds the included toolbar's binding object; use that object's fields for the toolbar's views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText tvSearch;

  private FragmentSubCategoryImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearEditText, @NonNull RecyclerView rvSearchImage,
      @NonNull ToolbarBinding toolbar, @NonNull EditText tvSearch) {
    this.rootView = rootView;
    this.clearEditText = clearEditText;
    this.rvSearchImage = rvSearchImage;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_category_image, parent, false);
    // The root is always inflated unattached and added here, so a true flag with a null parent
    // ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoryImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes id first, so a break out of this block carries that id to the error
    // lines after it.
    missingId: {
      id = R.id.clearEditText;
      ImageView clearEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.rv_search_image;
      RecyclerView rvSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a View so the include's root can be handed to ToolbarBinding.bind whatever its
      // class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast needs fragment_sub_category_image to have a LinearLayout as its top element.
      return new FragmentSubCategoryImageBinding((LinearLayout) rootView, clearEditText,
          rvSearchImage, binding_toolbar, tvSearch);
    }
    // Example: with only tv_search absent, the first three lookups pass and the message names the
    // tv_search resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
