/*
 * Fills a QR code dialog once a short dynamic link has been created. It shows the short link and a
 * title, and makes the link open through PerformerQrOpenLinkListener. It then starts a coroutine
 * in the fragment's lifecycle scope that runs QrCodeBitmapTask on the same binding. The binding,
 * title text, fragment and dialog are values supplied by whoever registers this listener on the
 * link task.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.binding.QrCodeDialogBinding;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DynamicLinkSuccessListener implements OnSuccessListener {
    public final QrCodeDialogBinding binding;
    public final String linkDescription;
    public final PerformerDetailFragment fragment;
    public final Dialog dialog;

    @Override
    public final void onSuccess(Object o) {
        QrCodeDialogBinding binding = this.binding;
        String linkDescription = this.linkDescription;
        PerformerDetailFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        ShortDynamicLink link = (ShortDynamicLink) o;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(binding, "$dialogQrCodeBinding");
        Intrinsics.checkNotNullParameter(linkDescription, "$linkDescription");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The result is cast to the concrete implementation type to read the short link; any other
        // ShortDynamicLink type would fail this cast with a ClassCastException.
        ShortDynamicLinkImpl linkImpl = (ShortDynamicLinkImpl) link;
        Uri shortLink = linkImpl.getShortLink();
        TextView txtLink = binding.txtLink;
        // One paint flag is added with a bitwise OR, so the text's existing flags stay set.
        txtLink.setPaintFlags(txtLink.getPaintFlags() | 8);
        binding.txtLink.setText(String.valueOf(linkImpl.getShortLink()));
        binding.txtTitle.setText(linkDescription);
        // Clicking the link hands the dialog, the link and the fragment to
        // PerformerQrOpenLinkListener.
        binding.txtLink.setOnClickListener(new PerformerQrOpenLinkListener(dialog, link, fragment));
        try {
            // The work runs in the fragment's lifecycle scope, so it is cancelled when that scope
            // ends.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                new QrCodeBitmapTask(link, 700, binding).run();
                return Unit.INSTANCE;
            });
        } catch (Exception exception) {
            String message = exception.getMessage();
            // checkNotNull throws when the exception has no message, so such an exception is
            // neither logged nor shown as a toast.
            Intrinsics.checkNotNull(message);
            Log.e("QrGenerate", message);
            Toast.makeText(fragment.requireActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public DynamicLinkSuccessListener(QrCodeDialogBinding binding, String linkDescription, PerformerDetailFragment fragment, Dialog dialog) {
        this.binding = binding;
        this.linkDescription = linkDescription;
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
