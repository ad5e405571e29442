package app.download.tasks;

import android.util.Log;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import p.a.a.e.b;

import r.u.c.j_2;

// Logs the download progress reported while saving the audio image.
public final class ProgressLogger implements b {
    public static final ProgressLogger INSTANCE = new ProgressLogger();

    @Override
    public final void c(Object obj) {
        Integer progress = (Integer) obj;
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;
        Log.e("TAG", j_2.j("saveAudioImageToDatabase:Downloading :", progress));
    }
}
