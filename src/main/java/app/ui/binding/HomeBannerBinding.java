package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vedicstudents.imageslider.ImageCarousel;

import dom.ui.circleindicatorcard.BannerLayout;

import me.relex.circleindicator.CircleIndicator2;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the home screen, plus nested bindings for the shared progress status and toolbar
 * layouts.
 */
public final class HomeBannerBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ImageCarousel imageSlider;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final LinearLayout llAdView;

  @NonNull
  public final LinearLayout llHomeParent;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final RecyclerView verseList;

  @NonNull
  public final ToolbarBinding viewToolbar;

  /**
   * The constructor takes tvRecordCount but stores it nowhere, so this binding exposes no field
   * for it.
   */
  public HomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull BannerLayout banner,
      @NonNull CardView cardSearch, @NonNull ImageCarousel imageSlider,
      @NonNull CircleIndicator2 indicator, @NonNull LinearLayout llAdView,
      @NonNull LinearLayout llHomeParent, @NonNull ProgressStatusBinding progressBinding,
      @NonNull NestedScrollView scrollView, @NonNull ImageView sliderImage,
      @NonNull RecyclerView topicList, @NonNull RecyclerView verseList,
      @NonNull ToolbarBinding viewToolbar, @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardSearch = cardSearch;
    this.imageSlider = imageSlider;
    this.indicator = indicator;
    this.llAdView = llAdView;
    this.llHomeParent = llHomeParent;
    // This is the nested binding for an included layout, not a view; its own root is reached
    // through getRoot.
    this.progressBinding = progressBinding;
    this.scrollView = scrollView;
    this.sliderImage = sliderImage;
    this.topicList = topicList;
    this.verseList = verseList;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
