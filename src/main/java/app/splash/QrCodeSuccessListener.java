package app.splash;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import app.ui.binding.QrCodeDialogBinding;

import com.app.vedicstudents.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import r.u.c.Intrinsics;
import r.u.c.ObjectRef;

/**
 * Fills the QR dialog once a link has been built: the underlined link text, the title, a click
 * handler and the QR image.
 */
public final class QrCodeSuccessListener implements OnSuccessListener {
   public final QrCodeDialogBinding dialogQrCodeBinding;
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
   public final void onSuccess(Object result) {
      QrCodeDialogBinding dialogQrCodeBinding = this.dialogQrCodeBinding;
      ObjectRef linkDescription = this.linkDescription;
      BaseActivity activity = this.activity;
      Dialog dialog = this.dialog;
      l.h.b.o.h_2 linkResult = (l.h.b.o.h_2) result;
      BaseActivity.Companion companion = BaseActivity.Companion;
      Intrinsics.e(dialogQrCodeBinding, "$dialogQrCodeBinding");
      Intrinsics.e(linkDescription, "$linkDescription");
      Intrinsics.e(activity, "this$0");
      Intrinsics.e(dialog, "$dialog");
      l.h.b.o.i.i_2 linkResultImpl = (l.h.b.o.i.i_2) linkResult;
      // The link is taken from the result's field a; its string form is what the user sees.
      Uri link = linkResultImpl.a;
      TextView linkText = dialogQrCodeBinding.txtLink;
      // 8 = underline text flag
      linkText.setPaintFlags(linkText.getPaintFlags() | 8);
      dialogQrCodeBinding.txtLink.setText(String.valueOf(linkResultImpl.a));
      // linkDescription must already hold a CharSequence by the time this callback runs.
      dialogQrCodeBinding.txtTitle.setText((CharSequence) linkDescription.a);
      dialogQrCodeBinding.txtLink.setOnClickListener(new LinkClickListener(linkResult, dialog, activity));
      try {
         // The QR image is produced asynchronously with size 700, tied to the activity's lifecycle
         // scope.
         p.a.a.h.a.z1(i.q.b0.a(activity), null, null,
               new QrCodeGenerateTask(linkResult, 700, dialogQrCodeBinding, null), 3, null);
      } catch (Exception e) {
         String message = e.getMessage();
         // An exception without a message throws again here instead of being logged.
         Intrinsics.c(message);
         Log.e("QrGenerate", message);
      }
   }
}
