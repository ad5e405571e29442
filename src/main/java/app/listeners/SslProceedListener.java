/*
 * Dialog click listener that cancels the stored SslErrorHandler's pending request, whichever
 * button it is attached to, since the button index is ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = this.handler;
        // Fails with an exception, before cancel runs, if the constructor was given a null
        // handler.
        Intrinsics.checkNotNullParameter(sslErrorHandler, "$handler");
        // A certificate that failed validation is never accepted, so the load stops here.
        sslErrorHandler.cancel();
    }
}
