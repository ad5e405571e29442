/*
 * Typed holder for a category list row: a card, a nested RecyclerView, a title bar and the
 * category name text under a LinearLayout root. inflate builds the row from its layout and checks
 * the four ids in order, throwing on the first one that is missing. Otherwise it wraps the views
 * in a new instance whose final fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vedicstudents.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CategoryListItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView layoutVedas;

  @NonNull
  public final RecyclerView rvGuidedLesson;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView txtCategoryName;

  public CategoryListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView layoutVedas,
      @NonNull RecyclerView rvGuidedLesson, @NonNull RelativeLayout titleLay,
      @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.layoutVedas = layoutVedas;
    this.rvGuidedLesson = rvGuidedLesson;
    this.titleLay = titleLay;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout parameters for the row's root. Passing false keeps the
    // returned view as that root, so it can be cast to LinearLayout below.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in the order layout_vedas, rv_guided_lesson, title_lay, txt_category_name. For
    // example, a row missing both title_lay and txt_category_name reports only title_lay.
    missingId: {
      id = R.id.layout_vedas;
      CardView layoutVedas = root.findViewById(id);
      if (layoutVedas == null) {
        break missingId;
      }

      id = R.id.rv_guided_lesson;
      RecyclerView rvGuidedLesson = root.findViewById(id);
      if (rvGuidedLesson == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = root.findViewById(id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      TextView txtCategoryName = root.findViewById(id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new CategoryListItemBinding((LinearLayout) root, layoutVedas, rvGuidedLesson, titleLay, txtCategoryName);
    }
    // This line is reached only through a break, so id holds the id of the view that was not
    // found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
