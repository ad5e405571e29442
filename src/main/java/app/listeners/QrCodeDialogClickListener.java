/*
 * Opens a QR code dialog for a featured list. On click it inflates the dialog layout and builds a
 * share text and two URIs from the fragment's featured list id, name and image. It then asks
 * Firebase Dynamic Links for a short link, and QrCodeSuccessListener fills the dialog once the
 * link arrives. Meanwhile the dialog is sized, given a transparent background and shown, so it
 * appears before the link is ready; the close icon dismisses it.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.QrCodeDialogBinding;
import app.util2.AppUtils;

import com.app.vedicstudents.fragments.FeaturedListDetailsFragment;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeDialogClickListener implements View.OnClickListener {
    public final FeaturedListDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        FeaturedListDetailsFragment fragment = this.fragment;
        boolean loginLaunched = FeaturedListDetailsFragment.Companion.getLoginLaunched();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        QrCodeDialogBinding qrBinding = QrCodeDialogBinding.inflate(LayoutInflater.from(fragment.requireActivity()));
        Intrinsics.checkNotNullExpressionValue(qrBinding, "inflate(LayoutInflater.from(requireActivity()))");
        Dialog dialog = new Dialog(fragment.requireActivity());
        // Touching outside does not close the dialog, so the close icon wired below is the only
        // way to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(qrBinding.rootCard);
        String shareText = app.util.AppUtils.appendObjectStringAndString(new StringBuilder().append("Scan this QR Code to Listen to "), fragment.featureListName, " on Sample App:");
        // The featured list id is joined into the performer_id parameter by string concatenation,
        // so a null id becomes the text null in the URL.
        Uri uri = Uri.parse(Intrinsics.stringPlus("https://listen.example/performer.html?performer_id=", fragment.featureListId));
        // appendQueryParameter encodes each value, so names containing spaces or ampersands keep
        // the query intact.
        Uri uri1 = Uri.parse("https://listen.example/").buildUpon()
                .appendQueryParameter("feature_id", String.valueOf(fragment.featureListId)).appendQueryParameter("feature_name", fragment.featureListName)
                .appendQueryParameter("feature_image", fragment.imageUrl).build();
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
        Intrinsics.checkNotNullExpressionValue(dynamicLinks, "FirebaseDynamicLinks.getInstance()");
        // builds a short link for the feature and shows it with its QR code once ready
        FirebaseDynamicLinksKt.shortLinkAsync(dynamicLinks, new ShortLinkAction(uri1, uri, fragment, shareText))
                .addOnSuccessListener(new QrCodeSuccessListener(qrBinding, shareText, fragment, dialog));
        qrBinding.ivClose.setOnClickListener(new FeaturedDismissDialogClickListener(dialog));
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Width is 90 percent of the display width, truncated to an int; for example, a display
        // 1080 pixels wide gives 972 pixels.
        window.setLayout((int) (AppUtils.getDisplayMetrics(activity).widthPixels * 0.9), -2);
        Window window1 = dialog.getWindow();
        Intrinsics.checkNotNull(window1);
        // With a transparent window background, only the inflated card's own background is
        // visible.
        window1.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public QrCodeDialogClickListener(FeaturedListDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
