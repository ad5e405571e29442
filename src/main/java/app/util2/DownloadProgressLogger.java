/*
 * Progress consumer that only logs each emitted value at error level under the tag TAG; a
 * non-Integer item fails the cast.
 */
package app.util2;

import android.util.Log;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressLogger implements Consumer<Object> {
    public static final DownloadProgressLogger instance = new DownloadProgressLogger();

    @Override
    public final void accept(Object o) {
        final Integer valueOf = (Integer) o;
        AppUtils unused = AppUtils.INSTANCE;
        Log.e("TAG", Intrinsics.stringPlus("saveAudioImageToDatabase:Downloading :", valueOf));
    }
}
