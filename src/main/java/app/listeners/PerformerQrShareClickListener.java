/*
 * Shows a QR code dialog for the current performer. A click inflates the dialog, builds a
 * description and two URIs from the fragment's performerName, performerId and performerImage, and
 * asks Firebase Dynamic Links for a short link asynchronously. The dialog is shown at once.
 * DynamicLinkSuccessListener fills in the link and the QR image when the task succeeds, and the
 * close icon dismisses the dialog through DismissDialogClickListener.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import app.ui.binding.QrCodeDialogBinding;
import app.util2.AppUtils;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerQrShareClickListener implements View.OnClickListener {
    public final PerformerDetailFragment fragment;

    public PerformerQrShareClickListener(PerformerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        PerformerDetailFragment this$0 = fragment;
                        int flag = PerformerDetailFragment.FLAG;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        QrCodeDialogBinding dialogQrCodeBinding = QrCodeDialogBinding.inflate(LayoutInflater.from(this$0.requireActivity()));
                        Intrinsics.checkNotNullExpressionValue(dialogQrCodeBinding, "inflate(LayoutInflater.from(requireActivity()))");
                        Dialog dialog = new Dialog(this$0.requireActivity());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(dialogQrCodeBinding.rootCard);
                        // Yields "Scan this QR Code to Listen to ", then the performer name, then
                        // the trailing text. The same string goes to the link builder and to the
                        // success listener, which uses it as the dialog title.
                        String linkDescription = app.util.AppUtils.appendObjectStringAndString(new StringBuilder().append("Scan this QR Code to Listen to "), this$0.performerName, " on Example App:");
                        // The performer id is appended straight onto the query string, with no URI
                        // encoding.
                        Uri shareLink = Uri.parse(Intrinsics.stringPlus("https://app.example/performer.html?performer_id=", this$0.performerId));
                        // appendQueryParameter encodes each value, so names or image URLs with
                        // spaces or symbols stay valid inside the deep link.
                        Uri dynamicLink = Uri.parse("https://app.example/").buildUpon().appendQueryParameter("performer_id", this$0.performerId).appendQueryParameter("performer_name", this$0.performerName).appendQueryParameter("performer_image", this$0.performerImage).build();
                        FirebaseDynamicLinks instance = FirebaseDynamicLinks.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseDynamicLinks.getInstance()");
                        // The short link is built asynchronously, and the dialog below is shown
                        // without waiting for it.
                        Task<ShortDynamicLink> buildLink = FirebaseDynamicLinksKt.shortLinkAsync(instance, new ShortLinkLambda(dynamicLink, shareLink, this$0, linkDescription));
                        // Only a success listener is attached here, so if the task fails the
                        // dialog keeps whatever the inflated layout shows.
                        buildLink.addOnSuccessListener(new DynamicLinkSuccessListener(dialogQrCodeBinding, linkDescription, this$0, dialog));
                        dialogQrCodeBinding.ivClose.setOnClickListener(new DismissDialogClickListener(dialog));
                        Window window = dialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        FragmentActivity activity = this$0.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        // Dialog width is 90 percent of the screen width, so 1440 pixels gives
                        // 1296.
                        window.setLayout((int) (AppUtils.getDisplayMetrics(activity).widthPixels * 0.9), -2);
                        Window backgroundWindow = dialog.getWindow();
                        Intrinsics.checkNotNull(backgroundWindow);
                        backgroundWindow.setBackgroundDrawableResource(17170445);
                        dialog.show();
    }
}
