/*
 * Holds typed references to the views of one sub-category row, found once so adapters don't search
 * the view tree on every bind. The static bind method looks up each id under the given root in a
 * fixed order. It builds the binding only when all of them are present. getRoot returns the root
 * LinearLayout for use as the RecyclerView holder's item view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.vedicstudents.R;

/**
 * Binding for layout__sub_category, the trending song row of the home SubcategoryAdapter.
 */
public final class LayoutSubCategoryBinding implements ViewBinding {

  /**
   * The row's outer view. bind casts the given root to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCategoryList;

  @NonNull
  public final TextView recentCategoryListTitle;

  @NonNull
  public final TextView recentCategoryListArtist;

  @NonNull
  public final TextView recentCategoryListGenres;

  @NonNull
  public final ImageView ivPremiumIcon;

  @NonNull
  public final Button imgAddCategoryList;

  @NonNull
  public final Button imgCategoryListDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button imgCategoryAlreadyDownloaded;

  /**
   * Private, so instances come only from bind, which passes a found view for every field.
   */
  private LayoutSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCategoryList,
      @NonNull TextView recentCategoryListTitle, @NonNull TextView recentCategoryListArtist,
      @NonNull TextView recentCategoryListGenres, @NonNull ImageView ivPremiumIcon,
      @NonNull Button imgAddCategoryList, @NonNull Button imgCategoryListDownload,
      @NonNull ProgressBar progressBar, @NonNull Button imgCategoryAlreadyDownloaded) {
    this.rootView = rootView;
    this.imgCategoryList = imgCategoryList;
    this.recentCategoryListTitle = recentCategoryListTitle;
    this.recentCategoryListArtist = recentCategoryListArtist;
    this.recentCategoryListGenres = recentCategoryListGenres;
    this.ivPremiumIcon = ivPremiumIcon;
    this.imgAddCategoryList = imgAddCategoryList;
    this.imgCategoryListDownload = imgCategoryListDownload;
    this.progressBar = progressBar;
    this.imgCategoryAlreadyDownloaded = imgCategoryAlreadyDownloaded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds an inflated row; the first missing view ends the lookups and is named in the error. */
  @NonNull
  public static LayoutSubCategoryBinding bind(@NonNull View root) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // A labeled block: any break jumps past the return to the error path below, which spares a
    // nested if for each lookup.
    missingId: {
      id = R.id.img_category_list;
      ImageView imgCategoryList = root.findViewById(id);
      if (imgCategoryList == null) {
        break missingId;
      }
      id = R.id.recent_category_list_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.recent_category_list_artist;
      TextView artist = root.findViewById(id);
      if (artist == null) {
        break missingId;
      }
      id = R.id.recent_category_list_genres;
      TextView genres = root.findViewById(id);
      if (genres == null) {
        break missingId;
      }
      id = R.id.iv_premium_icon;
      ImageView ivPremiumIcon = root.findViewById(id);
      if (ivPremiumIcon == null) {
        break missingId;
      }
      id = R.id.img_add_category_list;
      Button imgAddCategoryList = root.findViewById(id);
      if (imgAddCategoryList == null) {
        break missingId;
      }
      id = R.id.img_category_list_download;
      Button imgCategoryListDownload = root.findViewById(id);
      if (imgCategoryListDownload == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.img_category_already_downloaded;
      Button imgCategoryAlreadyDownloaded = root.findViewById(id);
      if (imgCategoryAlreadyDownloaded == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new LayoutSubCategoryBinding((LinearLayout) root, imgCategoryList, title, artist, genres,
          ivPremiumIcon, imgAddCategoryList, imgCategoryListDownload, progressBar,
          imgCategoryAlreadyDownloaded);
    }
    // Example: if the artist view is missing, id is R.id.recent_category_list_artist, and the
    // message carries its full package:type/entry resource name.
    String missingId = root.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lost a view fails at bind time, not at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
