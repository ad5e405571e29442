package app.download.tasks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import p.a.a.e.b;

import r.u.c.j_2;

public final class ErrorToastConsumer implements b {
    public final Context context;

    public ErrorToastConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void c(Object obj) {
        Context context = this.context;
        Throwable error = (Throwable) obj;
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;
        j_2.e(context, "$context");
        Toast.makeText(context, error.getLocalizedMessage(), 0).show();

        Log.e("TAG", j_2.j("saveAudioImageToDatabase:Download Failed :", error.getLocalizedMessage()));
    }
}
