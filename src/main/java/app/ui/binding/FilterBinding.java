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

/**
 * Three constructor arguments are dropped: mToggleTimeline, textView7 and textView8.
 */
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

  public FilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button cvCancel,
      @NonNull EditText etSearchEdittext, @NonNull ImageView imageViewFilter,
      @NonNull ToggleButtonGroupTableLayout mToggleTimeline,
      @NonNull AppCompatRadioButton mBtnDownloads,
      @NonNull AppCompatRadioButton mBtnFavourites, @NonNull AppCompatRadioButton mBtnMonth,
      @NonNull AppCompatRadioButton mBtnWeek, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    // Assigned in the order the parameters appear.
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.etSearchEdittext = etSearchEdittext;
    this.imageViewFilter = imageViewFilter;
    this.mBtnDownloads = mBtnDownloads;
    this.mBtnFavourites = mBtnFavourites;
    this.mBtnMonth = mBtnMonth;
    this.mBtnWeek = mBtnWeek;
    // textSearch takes the last TextView argument, textView8, not textView7.
    this.textSearch = textView8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
