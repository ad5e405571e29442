/*
 * Dialog button listener that cancels a pending WebView SSL error when chosen, so the page that
 * raised the error does not load.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
                        SslErrorHandler handler = this.handler;
                        Intrinsics.checkNotNullParameter(handler, "$handler");
                        // Both the dialog and the button index are ignored, so any click routed
                        // here cancels.
                        handler.cancel();
    }
}
