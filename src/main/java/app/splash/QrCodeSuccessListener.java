/*
 * Fills the QR-code dialog once a Firebase short dynamic link has been built. It shows the short
 * link underlined, with the caller's description as the title, and makes the link clickable
 * through ExternalLinkClickListener. It then starts a coroutine in the activity's lifecycle scope
 * that runs QrCodeLoader with the link result, 700 and the same binding. The description arrives
 * in an ObjectRef, so the title is whatever that holder contains when the link succeeds, not when
 * the listener was created.
 */
package app.splash;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import app.ui.binding.QrCodeDialogBinding;

import com.app.vedicstudents.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QrCodeSuccessListener implements OnSuccessListener<ShortDynamicLink> {
   public final QrCodeDialogBinding dialogQrCodeBinding;
   /**
    * Mutable holder shared with the code that created this listener; its element is read only in
    * onSuccess.
    */
   public final ObjectRef linkDescription;
   public final BaseActivity activity;
   public final Dialog dialog;

   public QrCodeSuccessListener(QrCodeDialogBinding dialogQrCodeBinding, ObjectRef linkDescription,
         BaseActivity activity, Dialog dialog) {
      this.dialogQrCodeBinding = dialogQrCodeBinding;
      this.linkDescription = linkDescription;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onSuccess(ShortDynamicLink result) {
      QrCodeDialogBinding dialogQrCodeBinding = this.dialogQrCodeBinding;
      ObjectRef linkDescription = this.linkDescription;
      BaseActivity activity = this.activity;
      Dialog dialog = this.dialog;
      ShortDynamicLink linkResult = result;
      BaseActivity.Companion companion = BaseActivity.Companion;
      Intrinsics.checkNotNullParameter(dialogQrCodeBinding, "$dialogQrCodeBinding");
      Intrinsics.checkNotNullParameter(linkDescription, "$linkDescription");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      // The cast assumes the result is Firebase's internal implementation; any other
      // ShortDynamicLink type throws ClassCastException.
      ShortDynamicLinkImpl linkResultImpl = (ShortDynamicLinkImpl) linkResult;
      Uri link = linkResultImpl.getShortLink();
      TextView linkText = dialogQrCodeBinding.txtLink;
      // 8 = underline text flag
      linkText.setPaintFlags(linkText.getPaintFlags() | 8);
      // String.valueOf turns a null short link into the text "null" instead of throwing.
      dialogQrCodeBinding.txtLink.setText(String.valueOf(linkResultImpl.getShortLink()));
      dialogQrCodeBinding.txtTitle.setText((CharSequence) linkDescription.element);
      dialogQrCodeBinding.txtLink.setOnClickListener(new ExternalLinkClickListener(linkResult, dialog, activity));
      try {
         // The coroutine belongs to the activity's lifecycle scope and is cancelled when the
         // activity is destroyed. The catch only covers exceptions thrown while launching, not
         // ones raised later inside QrCodeLoader.load.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               (scope, continuation) -> { new QrCodeLoader(linkResult, 700, dialogQrCodeBinding).load(); return Unit.INSTANCE; });
      } catch (Exception e) {
         String message = e.getMessage();
         Intrinsics.checkNotNull(message);
         Log.e("QrGenerate", message);
      }
   }
}
