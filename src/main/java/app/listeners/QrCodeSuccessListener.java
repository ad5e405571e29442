/*
 * Receives the short dynamic link for the featured list's QR dialog and fills that dialog:
 * underlined link text, the title, a tap handler that opens the link, and a QR bitmap encoded from
 * the link. It is registered on the link-building task, so it runs only after the dialog exists
 * and the link was created.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.app.vedicstudents.fragments.FeaturedListDetailsFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import app.qr.QrCodeEncoder;
import app.ui.binding.QrCodeDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeSuccessListener implements OnSuccessListener {
    public final QrCodeDialogBinding binding;
    public final String linkDescription;
    public final FeaturedListDetailsFragment fragment;
    public final Dialog dialog;

    public QrCodeSuccessListener(QrCodeDialogBinding qrCodeDialogBinding, String linkDescription, FeaturedListDetailsFragment featuredListDetailsFragment, Dialog dialog) {
        this.binding = qrCodeDialogBinding;
        this.linkDescription = linkDescription;
        this.fragment = featuredListDetailsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
                        QrCodeDialogBinding $dialogQrCodeBinding = binding;
                        String $linkDescription = linkDescription;
                        FeaturedListDetailsFragment this$0 = fragment;
                        Dialog $dialog = dialog;
                        // The result is cast to ShortDynamicLink, so the task this listener is
                        // attached to must produce that type.
                        ShortDynamicLink it = (ShortDynamicLink) result;
                        boolean loginLaunched = FeaturedListDetailsFragment.Companion.getLoginLaunched();
                        Intrinsics.checkNotNullParameter($dialogQrCodeBinding, "$dialogQrCodeBinding");
                        Intrinsics.checkNotNullParameter($linkDescription, "$linkDescription");
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkNotNullParameter($dialog, "$dialog");
                        Uri shortLink = it.getShortLink();
                        TextView textView = $dialogQrCodeBinding.txtLink;
                        // 8 = Paint.UNDERLINE_TEXT_FLAG
                        textView.setPaintFlags(textView.getPaintFlags() | 8);
                        $dialogQrCodeBinding.txtLink.setText(String.valueOf(it.getShortLink()));
                        $dialogQrCodeBinding.txtTitle.setText($linkDescription);
                        // The new listener captures this same result, so a tap opens exactly the
                        // link shown here.
                        $dialogQrCodeBinding.txtLink.setOnClickListener(new FeaturedQrOpenLinkListener($dialog, it, this$0));
                        try {
                            // Encodes the link as a 700 by 700 pixel QR bitmap. A null bitmap
                            // leaves the image view unchanged.
                            Bitmap bitmap = QrCodeEncoder.generateQrCode(String.valueOf(it.getShortLink()), 700, 700);
                            if (bitmap != null) {
                                $dialogQrCodeBinding.ivQrCode.setImageBitmap(bitmap);
                            }
                        } catch (Exception e) {
                            // Encoding errors are logged under the QrGenerate tag and shown in a
                            // short toast. The link text stays tappable even without a QR image.
                            String message = String.valueOf(e.getMessage());
                            Log.e("QrGenerate", message);
                            Toast.makeText(this$0.requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

    }
}
