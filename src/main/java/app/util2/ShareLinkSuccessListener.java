/*
 * Turns a successful short dynamic link result into a share message and passes it to the callback
 * together with true. The message is the description held in linkDescription, a colon and the
 * short link. For any type other than exactly "video", a line inviting the reader to click and
 * play is added after a blank line.
 */
package app.util2;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public  final class ShareLinkSuccessListener implements OnSuccessListener {
    public final String videoAudioType;
    public final ObjectRef linkDescription;
    public final Function2 callback;

    @Override
    public final void onSuccess(Object it) {
        String type = this.videoAudioType;
        ObjectRef description = this.linkDescription;
        Function2 resultCallback = this.callback;
        // The result is cast to ShortDynamicLink and then ShortDynamicLinkImpl, so any other result
        // type throws ClassCastException.
        ShortDynamicLink result = (ShortDynamicLink) it;
        Intrinsics.checkNotNullParameter(type, "$video_audio_type");
        Intrinsics.checkNotNullParameter(description, "$linkDescription");
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        ShortDynamicLinkImpl resultImpl = (ShortDynamicLinkImpl) result;
        Uri link = resultImpl.getShortLink();
        // The comparison is exact, so "Video" gets the longer form. A null description element
        // appears as the text "null". For example, "Chant" with type "video" gives "Chant: "
        // followed by the link.
        String msg = Intrinsics.areEqual(type, "video") ? description.element + ": " + resultImpl.getShortLink() : (String) description.element + ": " + resultImpl.getShortLink() + "\n\nNo app required to listen, just click to play";
        resultCallback.invoke(true, msg);
    }

    public ShareLinkSuccessListener(String videoAudioType, ObjectRef linkDescription, Function2 callback) {
        this.videoAudioType = videoAudioType;
        this.linkDescription = linkDescription;
        this.callback = callback;
    }
}
