/*
 * Failure listener for a link request that shows a short toast with a fixed message on the
 * captured context, then logs the exception's message under AppUtils.logTag. A null context makes
 * the check throw before either step.
 */
package app.util2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LinkFailureToastListener implements OnFailureListener {
    public final Context context;

    public LinkFailureToastListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Exception e) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Toast.makeText(context, "failure in getting Link", Toast.LENGTH_SHORT).show();
        Log.e(AppUtils.logTag, Intrinsics.stringPlus("onFailure: ", e.getMessage()));
    }
}
