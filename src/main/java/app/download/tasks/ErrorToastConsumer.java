/*
 * Handles a failed download in an RxJava chain. It shows the error's localized message as a short
 * toast on the stored context and writes the same message to the error log, keeping no state
 * beyond that context.
 */
package app.download.tasks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastConsumer implements Consumer<Throwable> {
    public final Context context;

    public ErrorToastConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Throwable obj) {
        Context context = this.context;
        Throwable error = (Throwable) obj;
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;
        // Throws a NullPointerException when the context given to the constructor was null, before
        // any toast is attempted.
        Intrinsics.checkNotNullParameter(context, "$context");
        Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

        Log.e("TAG", Intrinsics.stringPlus("saveAudioImageToDatabase:Download Failed :", error.getLocalizedMessage()));
    }
}
