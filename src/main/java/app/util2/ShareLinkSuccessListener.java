package app.util2;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import l.h.b.o.h_2;
import l.h.b.o.i.i_2;

import r.u.b.Function2;
import r.u.c.Intrinsics;
import r.u.c.ObjectRef;

/**
 * Builds the share message from a generated link and reports success through the callback.
 */
public  final class ShareLinkSuccessListener implements OnSuccessListener {
    public final String videoAudioType;
    public final ObjectRef linkDescription;
    public final Function2 callback;

    @Override
    public final void onSuccess(Object it) {
        String type = this.videoAudioType;
        ObjectRef description = this.linkDescription;
        Function2 resultCallback = this.callback;
        // The result is cast to h_2 and then i_2, so any other result type throws
        // ClassCastException.
        h_2 result = (h_2) it;
        Intrinsics.checkNotNullParameter(type, "$video_audio_type");
        Intrinsics.checkNotNullParameter(description, "$linkDescription");
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        i_2 resultImpl = (i_2) result;
        Uri link = resultImpl.a;
        // Only the exact type "video" gets the bare "description: link" text; any other type,
        // including null, gets the extra play hint appended.
        String msg = Intrinsics.areEqual(type, "video") ? description.element + ": " + resultImpl.a : (String) description.element + ": " + resultImpl.a + "\n\nNo app required to listen, just click to play";
        // Success is always reported as true here; a failure path never reaches this listener.
        resultCallback.invoke(true, msg);
    }

    public ShareLinkSuccessListener(String videoAudioType, ObjectRef linkDescription, Function2 callback) {
        this.videoAudioType = videoAudioType;
        this.linkDescription = linkDescription;
        this.callback = callback;
    }
}
