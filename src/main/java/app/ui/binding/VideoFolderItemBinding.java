/*
 * Binds a video folder row under a FrameLayout root with an image, a linear layout and a title
 * text. inflate builds the row and looks up three ids in order with findViewById, throwing with
 * the name of the first missing id. The constructor keeps the linear layout and the title in final
 * fields.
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

public final class VideoFolderItemBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView recentCategoryListTitle;

  public VideoFolderItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCategoryList,
      @NonNull LinearLayout linearLayout, @NonNull TextView recentCategoryListTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recentCategoryListTitle = recentCategoryListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the row's own root for the FrameLayout cast; the
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_video_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.img_category_list;
      // The ids and their order match those the category item binding uses, so this lookup depends
      // on the same resource ids.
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

      // The row's top-level view must be a FrameLayout, or this cast throws.
      return new VideoFolderItemBinding((FrameLayout) root, imgCategoryList, linearLayout,
              recentCategoryListTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
