/*
 * Holds typed references to the three views of the category item layout. inflate builds the layout
 * and looks each view up by id. It stops at the first id it cannot find and throws with that id's
 * resource name, so any binding it returns has all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.vedicstudents.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CategoryItemBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgCategoryList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView recentCategoryListTitle;

  public CategoryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCategoryList,
      @NonNull LinearLayout linearLayout, @NonNull TextView recentCategoryListTitle) {
    this.rootView = rootView;
    this.imgCategoryList = imgCategoryList;
    this.linearLayout = linearLayout;
    this.recentCategoryListTitle = recentCategoryListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the item's own root rather than the
    // parent. The FrameLayout cast below relies on that, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout__item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.img_category_list;
      // root.findViewById also matches the root itself, as well as any descendant of the item.
      ImageView imgCategoryList = root.findViewById(id);
      if (imgCategoryList == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout linearLayout = root.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recent_category_list_title;
      TextView recentCategoryListTitle = root.findViewById(id);
      if (recentCategoryListTitle == null) {
        break missingId;
      }

      // The item's top-level view must be a FrameLayout, or this cast throws ClassCastException.
      return new CategoryItemBinding((FrameLayout) root, imgCategoryList, linearLayout, recentCategoryListTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
