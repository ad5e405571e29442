/*
 * Progress consumer that shows the progress bar and sets it to each emitted value, hides the
 * button while downloading, and logs the value. Either view may be null and is then skipped.
 */
package app.util2;

import android.view.View;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressUpdater implements Consumer<Object> {
    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressUpdater(ProgressBar progressBar, Button button) {
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public final void accept(Object o) {
        final ProgressBar progressBar = this.progressBar;
        final Button button = this.button;
        // A non-Integer item throws a ClassCastException, and a null value throws at the check
        // below.
        final Integer num = (Integer) o;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(num, "it");
            // setProgress takes the value as given, so it is expected to fall in the bar's range.
            progressBar.setProgress(num);
        }
        if (button != null) {
            button.setVisibility(View.GONE);
        }
        Log.e(AppUtils.logTag, Intrinsics.stringPlus("saveAudioImageToDatabase:Downloading :", num));
    }
}
