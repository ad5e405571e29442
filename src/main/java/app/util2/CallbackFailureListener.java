/*
 * Failure listener for a link request that reports failure to a two-argument callback, passing
 * false and a fixed message. It invokes the callback first and then logs the exception's message
 * under AppUtils.logTag.
 */
package app.util2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackFailureListener implements OnFailureListener {
    public final Function2 callback;

    public CallbackFailureListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        final Function2 function2 = this.callback;
        Intrinsics.checkNotNullParameter(function2, "$callback");
        function2.invoke(Boolean.FALSE, "failure in getting Link");
        Log.e(AppUtils.logTag, Intrinsics.stringPlus("onFailure: ", e.getMessage()));
    }
}
