/*
 * Binds the home screen under a RelativeLayout root. The screen holds a banner, a search card, an
 * image carousel with its circle indicator, footer and parent linear layouts, a nested scroll
 * view, a slider image, two RecyclerViews, an included toolbar and an included progress overlay.
 * inflate builds the layout and hands it to bind, which resolves fourteen ids in order, wraps the
 * two includes in their own bindings, and throws on the first id it cannot find. The constructor
 * receives most found views twice, so field pairs such as imageSlider and featuredCarousel, or
 * topicList and skeletonRecycler, refer to one object.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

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

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout homeFragmentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final LinearLayout featuredLayout;

  @NonNull
  public final ImageCarousel featuredCarousel;

  @NonNull
  public final CircleIndicator2 customIndicator;

  @NonNull
  public final RecyclerView skeletonRecycler;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressStatusBinding progressLayout;

  /**
   * Every argument is assigned exactly as given. Which fields end up sharing an object is decided
   * by the caller's argument list, as in bind.
   */
  public HomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull BannerLayout banner,
      @NonNull CardView cardSearch, @NonNull ImageCarousel imageSlider,
      @NonNull CircleIndicator2 indicator, @NonNull LinearLayout llAdView,
      @NonNull LinearLayout llHomeParent, @NonNull ProgressStatusBinding progressBinding,
      @NonNull NestedScrollView scrollView, @NonNull ImageView sliderImage,
      @NonNull RecyclerView topicList, @NonNull RecyclerView verseList,
      @NonNull ToolbarBinding viewToolbar, @NonNull TextView tvRecordCount,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout homeFragmentLayout,
      @NonNull ToolbarBinding toolbar, @NonNull CardView cardView, @NonNull TextView featuredTitle,
      @NonNull LinearLayout featuredLayout, @NonNull ImageCarousel featuredCarousel,
      @NonNull CircleIndicator2 customIndicator, @NonNull RecyclerView skeletonRecycler,
      @NonNull RecyclerView homeRecycler, @NonNull LinearLayout footerLayout,
      @NonNull ProgressStatusBinding progressLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardSearch = cardSearch;
    this.imageSlider = imageSlider;
    this.indicator = indicator;
    this.llAdView = llAdView;
    this.llHomeParent = llHomeParent;
    this.progressBinding = progressBinding;
    this.scrollView = scrollView;
    this.sliderImage = sliderImage;
    this.topicList = topicList;
    this.verseList = verseList;
    this.viewToolbar = viewToolbar;
    // bind passes the root again for rootLayout and homeFragmentLayout, so both equal rootView.
    this.rootLayout = rootLayout;
    this.homeFragmentLayout = homeFragmentLayout;
    this.toolbar = toolbar;
    this.cardView = cardView;
    this.featuredTitle = featuredTitle;
    this.featuredLayout = featuredLayout;
    this.featuredCarousel = featuredCarousel;
    this.customIndicator = customIndicator;
    this.skeletonRecycler = skeletonRecycler;
    this.homeRecycler = homeRecycler;
    this.footerLayout = footerLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the screen's root and can be cast to
    // RelativeLayout in bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order banner, card_view, featured_carousel, custom_indicator,
    // footer_layout, ll_home_parent, progress_layout, scroll_view, slider_image,
    // skeleton_recycler, home_recycler, toolbar, featured_title, featured_layout. For example, if
    // card_view and toolbar were both missing, the message would name card_view only.
    missingId: {
      id = R.id.banner;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The card_view view fills both cardSearch and cardView.
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.featured_carousel;
      // The view at featured_carousel fills both imageSlider and featuredCarousel.
      // custom_indicator, at the next step, fills both indicator and customIndicator.
      ImageCarousel imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      // footer_layout fills both llAdView and footerLayout.
      LinearLayout llAdView = ViewBindings.findChildViewById(rootView, id);
      if (llAdView == null) {
        break missingId;
      }

      id = R.id.ll_home_parent;
      LinearLayout llHomeParent = ViewBindings.findChildViewById(rootView, id);
      if (llHomeParent == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The progress_layout include is found as a plain View and then wrapped. The one wrapper
      // becomes both progressBinding and progressLayout, and its root must be a FrameLayout for
      // ProgressStatusBinding.bind.
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      ProgressStatusBinding binding_progressBinding = ProgressStatusBinding.bind(progressBinding);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider_image;
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.skeleton_recycler;
      // skeleton_recycler becomes topicList and skeletonRecycler. home_recycler, at the next step,
      // becomes verseList and homeRecycler.
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView verseList = ViewBindings.findChildViewById(rootView, id);
      if (verseList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar include is bound once by ToolbarBinding.bind. That same binding object is
      // stored as both viewToolbar and toolbar.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_viewToolbar = ToolbarBinding.bind(viewToolbar);

      id = R.id.featured_title;
      // featured_title is the TextView that ends up in featuredTitle.
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.featured_layout;
      LinearLayout featuredLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredLayout == null) {
        break missingId;
      }

      // Arguments are positional, and the root is passed three times and most found views twice.
      // Reordering them here therefore silently changes which field holds which view.
      return new HomeBannerBinding((RelativeLayout) rootView, banner, cardSearch, imageSlider,
          indicator, llAdView, llHomeParent, binding_progressBinding, scrollView, sliderImage,
          topicList, verseList, binding_viewToolbar, tvRecordCount, (RelativeLayout) rootView,
          (RelativeLayout) rootView, binding_viewToolbar, cardSearch, tvRecordCount, featuredLayout,
          imageSlider, indicator, topicList, verseList, llAdView, binding_progressBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
