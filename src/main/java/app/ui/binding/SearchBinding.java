/*
 * Binds a dialog under a NestedScrollView root with a submit button, a text field, a close icon, a
 * frame image and a title text. inflate builds the layout and passes the root to bind, which
 * checks five ids in order and throws on the first missing one. The constructor stores each of the
 * five found views under two names, such as btnSubmit and cvSearchButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class SearchBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button cvSearchButton;

  @NonNull
  public final EditText etSearchEdittext;

  @NonNull
  public final ImageView ivModeCollapse;

  @NonNull
  public final ImageView ivModeExpand;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView titleframeName;

  @NonNull
  public final ImageView ivFrameImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editText;

  public SearchBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageView,
      @NonNull Button cvSearchButton, @NonNull CardView searchCard,
      @NonNull EditText etSearchEdittext, @NonNull ImageView ivModeCollapse,
      @NonNull ImageView ivModeExpand, @NonNull ImageView mode, @NonNull TextView tvSearchByMode,
      @NonNull TextView textSearch, @NonNull ImageView tvSpeakerDrop) {
    this.rootView = rootView;
    this.cvSearchButton = cvSearchButton;
    this.etSearchEdittext = etSearchEdittext;
    this.ivModeCollapse = ivModeCollapse;
    this.ivModeExpand = ivModeExpand;
    this.textSearch = textSearch;
    // titleframeName, ivFrameImg, ivClose, btnSubmit and editText alias the views stored just
    // above. A change made through either name shows on the same widget.
    this.titleframeName = textSearch;
    this.ivFrameImg = ivModeExpand;
    this.ivClose = ivModeCollapse;
    this.btnSubmit = cvSearchButton;
    this.editText = etSearchEdittext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflated root itself reaches bind and can be cast to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.dialog_embed_iframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_submit, edit_text, iv_close, iv_frame_img, titleframe_name. For
    // example, a layout with iv_close but without edit_text fails on edit_text before iv_close is
    // examined.
    missingId: {
      id = R.id.btn_submit;
      Button cvSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText etSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (etSearchEdittext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // iv_close fills ivModeCollapse and ivClose. iv_frame_img, next, fills ivModeExpand and
      // ivFrameImg.
      ImageView ivModeCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivModeCollapse == null) {
        break missingId;
      }

      id = R.id.iv_frame_img;
      ImageView ivModeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivModeExpand == null) {
        break missingId;
      }

      id = R.id.titleframe_name;
      // titleframe_name is stored as both textSearch and titleframeName.
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Since it holds one direct child, the five views are
      // found below that child.
      return new SearchBinding((NestedScrollView) rootView, null, cvSearchButton, null,
          etSearchEdittext, ivModeCollapse, ivModeExpand, null, null, textSearch, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
