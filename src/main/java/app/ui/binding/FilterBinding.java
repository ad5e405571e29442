/*
 * Binds a dialog layout made of a button, a text field, an image, a toggle group holding four
 * radio buttons, and a text view. inflate builds the layout and passes its root to bind, which
 * looks up nine ids in order and throws on the first missing one. The constructor stores the
 * button, field, image, radio buttons and text view under two names each, so each pair such as
 * button and cvCancel refers to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.vedicstudents.utils.toggleButtonGroupTableLayout.ToggleButtonGroupTableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class FilterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cvCancel;

  @NonNull
  public final EditText etSearchEdittext;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final AppCompatRadioButton mBtnDownloads;

  @NonNull
  public final AppCompatRadioButton mBtnFavourites;

  @NonNull
  public final AppCompatRadioButton mBtnMonth;

  @NonNull
  public final AppCompatRadioButton mBtnWeek;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatRadioButton radioButtonOne;

  @NonNull
  public final AppCompatRadioButton radioButtonTwo;

  @NonNull
  public final AppCompatRadioButton radioButtonThree;

  @NonNull
  public final AppCompatRadioButton radioButtonFour;

  @NonNull
  public final TextView textView;

  public FilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button cvCancel,
      @NonNull EditText etSearchEdittext, @NonNull ImageView imageViewFilter,
      @NonNull ToggleButtonGroupTableLayout mToggleTimeline,
      @NonNull AppCompatRadioButton mBtnDownloads,
      @NonNull AppCompatRadioButton mBtnFavourites, @NonNull AppCompatRadioButton mBtnMonth,
      @NonNull AppCompatRadioButton mBtnWeek, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.etSearchEdittext = etSearchEdittext;
    this.imageViewFilter = imageViewFilter;
    this.mBtnDownloads = mBtnDownloads;
    this.mBtnFavourites = mBtnFavourites;
    this.mBtnMonth = mBtnMonth;
    this.mBtnWeek = mBtnWeek;
    // textSearch and textView both take the last TextView argument, the one bind finds at
    // text_view.
    this.textSearch = textView8;
    this.rootLayout = rootView;
    this.button = cvCancel;
    this.editText = etSearchEdittext;
    this.imageView = imageViewFilter;
    // The radio buttons are mapped by argument position. The first becomes mBtnDownloads and
    // radioButtonOne, the second mBtnFavourites and radioButtonTwo, the third mBtnMonth and
    // radioButtonThree, and the fourth mBtnWeek and radioButtonFour.
    this.radioButtonOne = mBtnDownloads;
    this.radioButtonTwo = mBtnFavourites;
    this.radioButtonThree = mBtnMonth;
    this.radioButtonFour = mBtnWeek;
    this.textView = textView8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout
    // parameters while still being the view handed to bind.
    View root = inflater.inflate(R.layout.dialog_add_user_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order button, edit_text, image_view, toggle_timeline, the four radio
    // buttons, then text_view. For example, if both image_view and text_view are absent, the
    // exception names only image_view.
    missingId: {
      id = R.id.button;
      // findChildViewById never matches the root, so none of these ids may sit on the top-level
      // ConstraintLayout itself.
      Button cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText etSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (etSearchEdittext == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.toggle_timeline;
      // The toggle group must be present for bind to succeed.
      ToggleButtonGroupTableLayout mToggleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (mToggleTimeline == null) {
        break missingId;
      }

      id = R.id.radiobuttonGmail;
      // The radio buttons are searched across the whole tree below the root, not only inside the
      // toggle group.
      AppCompatRadioButton mBtnDownloads = ViewBindings.findChildViewById(rootView, id);
      if (mBtnDownloads == null) {
        break missingId;
      }

      id = R.id.radiobuttonHotmail;
      AppCompatRadioButton mBtnFavourites = ViewBindings.findChildViewById(rootView, id);
      if (mBtnFavourites == null) {
        break missingId;
      }

      id = R.id.radiobuttonYahoo;
      AppCompatRadioButton mBtnMonth = ViewBindings.findChildViewById(rootView, id);
      if (mBtnMonth == null) {
        break missingId;
      }

      id = R.id.radiobuttonOutlook;
      AppCompatRadioButton mBtnWeek = ViewBindings.findChildViewById(rootView, id);
      if (mBtnWeek == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast requires the dialog's top-level view to be a ConstraintLayout.
      return new FilterBinding((ConstraintLayout) rootView, cvCancel, etSearchEdittext,
          imageViewFilter, mToggleTimeline, mBtnDownloads, mBtnFavourites, mBtnMonth, mBtnWeek, null,
          textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
