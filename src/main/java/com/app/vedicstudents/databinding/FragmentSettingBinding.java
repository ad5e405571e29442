/*
 * Inflates fragment_setting and exposes its ten cards, profile views, version text and two
 * included layouts through final fields that only bind fills. The included progress and toolbar
 * layouts are found as plain views and then bound by their own binding classes, so this binding
 * holds nested binding objects for them rather than views. Lookups run in field order and stop at
 * the first absent id, which is reported by resource name in a NullPointerException.
 */
package com.app.vedicstudents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.app.vedicstudents.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of fragment_setting; the included toolbar is bound as the app's ToolbarBinding.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAboutUs;

  @NonNull
  public final CardView cardAppRating;

  @NonNull
  public final CardView cardChangePass;

  @NonNull
  public final CardView cardDeleteAccount;

  @NonNull
  public final CardView cardFaq;

  @NonNull
  public final CardView cardLogOut;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardReportIssue;

  @NonNull
  public final CardView cardSettingAudio;

  @NonNull
  public final CardView cardSettingManageTemple;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layProfile;

  /**
   * A nested binding, not a view: reach the indicator, status row and text through its own fields.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  /**
   * Also a nested binding, built by ToolbarBinding.bind from the included view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private: bind is the only caller, and it passes a non-null value for every argument.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAboutUs,
      @NonNull CardView cardAppRating, @NonNull CardView cardChangePass,
      @NonNull CardView cardDeleteAccount, @NonNull CardView cardFaq, @NonNull CardView cardLogOut,
      @NonNull CardView cardNotification, @NonNull CardView cardReportIssue,
      @NonNull CardView cardSettingAudio, @NonNull CardView cardSettingManageTemple,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layProfile,
      @NonNull ProgressLayoutBinding progressLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvVersionCode, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cardAboutUs = cardAboutUs;
    this.cardAppRating = cardAppRating;
    this.cardChangePass = cardChangePass;
    this.cardDeleteAccount = cardDeleteAccount;
    this.cardFaq = cardFaq;
    this.cardLogOut = cardLogOut;
    this.cardNotification = cardNotification;
    this.cardReportIssue = cardReportIssue;
    this.cardSettingAudio = cardSettingAudio;
    this.cardSettingManageTemple = cardSettingManageTemple;
    this.imgProfile = imgProfile;
    this.layProfile = layProfile;
    this.progressLayout = progressLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvVersionCode = tvVersionCode;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout parameters from
    // the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added afterwards with
    // addView, which dereferences parent, so parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below, with id
    // still holding the searched id; a full pass skips that code by returning.
    missingId: {
      id = R.id.card_about_us;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and its
      // generic result takes the type of the local it is assigned to.
      CardView cardAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (cardAboutUs == null) {
        break missingId;
      }

      id = R.id.card_app_rating;
      CardView cardAppRating = ViewBindings.findChildViewById(rootView, id);
      if (cardAppRating == null) {
        break missingId;
      }

      id = R.id.card_change_pass;
      CardView cardChangePass = ViewBindings.findChildViewById(rootView, id);
      if (cardChangePass == null) {
        break missingId;
      }

      id = R.id.card_delete_account;
      CardView cardDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteAccount == null) {
        break missingId;
      }

      // For example, if card_faq is absent, the first four cards are found, id is set to
      // R.id.card_faq, and the break leaves it there for the error message.
      id = R.id.card_faq;
      CardView cardFaq = ViewBindings.findChildViewById(rootView, id);
      if (cardFaq == null) {
        break missingId;
      }

      id = R.id.card_log_out;
      CardView cardLogOut = ViewBindings.findChildViewById(rootView, id);
      if (cardLogOut == null) {
        break missingId;
      }

      id = R.id.card_notification;
      CardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.card_report_issue;
      CardView cardReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (cardReportIssue == null) {
        break missingId;
      }

      id = R.id.card_setting_audio;
      CardView cardSettingAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingAudio == null) {
        break missingId;
      }

      id = R.id.card_setting_manage_temple;
      CardView cardSettingManageTemple = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingManageTemple == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      LinearLayout layProfile = ViewBindings.findChildViewById(rootView, id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Typed as View because the include's root is handed to ProgressLayoutBinding.bind, which
      // checks its own children and can throw its own missing-id error from here.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates from this line rather than through
      // the break path.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the argument order must match the
      // constructor's parameter order.
      return new FragmentSettingBinding((LinearLayout) rootView, cardAboutUs, cardAppRating,
          cardChangePass, cardDeleteAccount, cardFaq, cardLogOut, cardNotification, cardReportIssue,
          cardSettingAudio, cardSettingManageTemple, imgProfile, layProfile, binding_progressLayout,
          binding_toolbarLayout, tvVersionCode, txtUserName);
    }
    // getResourceName turns the numeric id into its full resource name; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
