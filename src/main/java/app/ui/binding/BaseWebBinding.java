/*
 * Abstract data-binding base for a web screen. Its constructor receives the screen's image,
 * layout, card, progress, text and web views, but it forwards only the component, the root and the
 * third int argument to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWebBinding extends ViewDataBinding {

  public BaseWebBinding(Object component, View root, int coordinateLayout,
      ImageView ivAudio, ImageView ivBack, ImageView ivBook,
      ImageView ivPicture,
      LinearLayout layoutPlayer, FrameLayout llContainer,
      LinearLayout llError, CardView mainLayout,
      ProgressBar progress, TextView tvQuotationText,
      TextView tvResultText, ConstraintLayout wvConstraint, WebView webView) {
    // The int named coordinateLayout goes into the slot that ViewDataBinding uses as its count of
    // observed local fields.
    super(component, root, coordinateLayout);
  }
}
