package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.p.cardview.CardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only six of the eleven constructor arguments are stored; imageView, searchCard, mode,
 * tvSearchByMode and tvSpeakerDrop are dropped.
 */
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

  /**
   * Argument order matters because several parameters share the ImageView type and would compile
   * if swapped.
   */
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
