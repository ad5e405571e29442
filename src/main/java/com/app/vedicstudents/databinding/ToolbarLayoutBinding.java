/*
 * Inflates toolbar_layout and binds its RelativeLayout root with ten children: back, image, share,
 * action and count icons, title and text labels, a right-side frame, a badge view and a background
 * view. bind checks them in field order and builds the binding only when all ten exist; otherwise
 * it reports the first absent id by resource name in a NullPointerException.
 */
package com.app.vedicstudents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

/**
 * View binding of toolbar_layout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView count;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivAction;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View notificationBadge;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Also a plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, so every field is set once to a view that was found and is non-null.
   */
  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView count,
      @NonNull FrameLayout flRight, @NonNull ImageView ivAction, @NonNull View notificationBadge,
      @NonNull ImageView shareIcon, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarImage,
      @NonNull TextView toolbarText, @NonNull TextView toolbarTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.count = count;
    this.flRight = flRight;
    this.ivAction = ivAction;
    this.notificationBadge = notificationBadge;
    this.shareIcon = shareIcon;
    this.toolbarBack = toolbarBack;
    this.toolbarImage = toolbarImage;
    this.toolbarText = toolbarText;
    this.toolbarTitle = toolbarTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached, parentless inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards; a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below first stores its id, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.count;
      // findChildViewById is generic, so a view of another class under this id fails at this
      // assignment to ImageView with ClassCastException.
      ImageView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      // Any view class is accepted here because the local is typed View.
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast requires toolbar_layout's top element to be a RelativeLayout.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, count, flRight, ivAction,
          notificationBadge, shareIcon, toolbarBack, toolbarImage, toolbarText, toolbarTitle,
          viewBg);
    }
    // Example: if toolbar_title is absent, eight lookups pass before it and the message names
    // toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
