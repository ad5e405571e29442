/*
 * Binds a form screen under a RelativeLayout root. It holds two buttons, an included progress
 * overlay, an album image card, two image views, a picture row, a toolbar, two text views, a name
 * field and a footer. inflate builds the layout and passes the root to bind, which makes thirteen
 * lookups over twelve ids, wraps the progress and toolbar includes, and throws on the first view
 * it cannot find. The constructor then receives most views twice, so fields such as firstButton,
 * titleText and albumImage are further names for views already held in other fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class PlaylistDetailBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final ProgressStatusBinding progressBinding;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layoutPlaylist;

  @NonNull
  public final RelativeLayout toolbar2;

  @NonNull
  public final ToolbarBinding viewToolbar;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextView warning2;

  @NonNull
  public final EditText editTitleBox;

  @NonNull
  public final ToolbarBinding contentBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CardView albumImageCard;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Arguments are stored as given, with no checks. How fields pair up comes only from bind's
   * argument list.
   */
  public PlaylistDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnRepeat, @NonNull ProgressStatusBinding progressBinding,
      @NonNull CardView cardView5, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull RelativeLayout layoutPlaylist,
      @NonNull LinearLayout llTop, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout toolbar2, @NonNull ToolbarBinding viewToolbar,
      @NonNull TextView warning, @NonNull TextView warning2, @NonNull EditText editTitleBox,
      @NonNull ToolbarBinding contentBinding, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull EditText searchInput,
      @NonNull LinearLayout headerLayout, @NonNull ImageView firstImage,
      @NonNull CardView albumImageCard, @NonNull ImageView albumImage, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnRepeat = btnRepeat;
    this.progressBinding = progressBinding;
    this.cardView5 = cardView5;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    // bind passes the root itself here, so layoutPlaylist equals rootView.
    this.layoutPlaylist = layoutPlaylist;
    this.toolbar2 = toolbar2;
    this.viewToolbar = viewToolbar;
    this.warning = warning;
    this.warning2 = warning2;
    this.editTitleBox = editTitleBox;
    this.contentBinding = contentBinding;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.firstImage = firstImage;
    this.albumImageCard = albumImageCard;
    this.albumImage = albumImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflated root itself reaches bind and can be cast to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_create_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnCreate;
      // btnCreate fills btnPlay and later secondButton. btn_close, at the next step, fills
      // btnRepeat and firstButton.
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.create_subcategory_fragment_indicator_layout;
      // The progress include is found and wrapped here, and its root must be a FrameLayout.
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      ProgressStatusBinding binding_progressBinding = ProgressStatusBinding.bind(progressBinding);

      id = R.id.cv_album_image;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      // iv_add_image becomes ivClose and firstImage. iv_album_image, next, becomes ivImage and
      // albumImage, and cv_album_image above becomes cardView5 and albumImageCard.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_album_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lay_sub_category_picture;
      // lay_sub_category_picture is required, and it is passed on as headerLayout.
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // This lookup and the next both use R.id.toolbar, so they return the same view. It is kept
      // as the RelativeLayout toolbar2 and also wrapped by ToolbarBinding as viewToolbar, so that
      // view must be a RelativeLayout and must also satisfy ToolbarBinding.bind.
      id = R.id.toolbar;
      RelativeLayout toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_viewToolbar = ToolbarBinding.bind(viewToolbar);

      id = R.id.tv_category;
      // tv_category fills warning and titleText. tv_SelectTemple fills warning2 and subtitleText.
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.tv_SelectTemple;
      TextView warning2 = ViewBindings.findChildViewById(rootView, id);
      if (warning2 == null) {
        break missingId;
      }

      id = R.id.et_sub_category_name;
      // et_sub_category_name fills both editTitleBox and searchInput.
      EditText editTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (editTitleBox == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Arguments are positional and many repeat. For example, the fifteenth and nineteenth are
      // the same EditText, so moving one changes which field it lands in.
      return new PlaylistDetailBinding((RelativeLayout) rootView, btnPlay, btnRepeat,
          binding_progressBinding, cardView5, ivClose, ivImage, (RelativeLayout) rootView, llTop,
          null, toolbar2, binding_viewToolbar, warning, warning2, editTitleBox, binding_viewToolbar,
          warning2, warning, editTitleBox, llTop, ivClose, cardView5, ivImage, btnRepeat, btnPlay,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
