package app.util2;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressLogger implements p.a.a.e.b {
    public static final DownloadProgressLogger instance = new DownloadProgressLogger();

    @Override
    public final void c(Object o) {
        final Integer valueOf = (Integer) o;
        AppUtils unused = AppUtils.INSTANCE;
        Log.e("TAG", Intrinsics.stringPlus("saveAudioImageToDatabase:Downloading :", valueOf));
    }
}
