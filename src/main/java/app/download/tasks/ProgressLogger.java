/*
 * Stateless Consumer shared through its INSTANCE singleton; each emitted value is logged with a
 * fixed prefix, e.g. 40 becomes "saveAudioImageToDatabase:Downloading :40".
 */
package app.download.tasks;

import android.util.Log;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

// Logs the download progress reported while saving the audio image.
public final class ProgressLogger implements Consumer<Integer> {
    public static final ProgressLogger INSTANCE = new ProgressLogger();

    @Override
    public final void accept(Integer obj) {
        Integer progress = (Integer) obj;
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;
        Log.e("TAG", Intrinsics.stringPlus("saveAudioImageToDatabase:Downloading :", progress));
    }
}
