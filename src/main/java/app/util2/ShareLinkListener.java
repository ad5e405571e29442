package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.wang.avi.R;

import kotlin.jvm.internal.Intrinsics;
import outline.OutlineSupport;

public final class ShareLinkListener implements OnSuccessListener {
    public final Context context;
    public final String linkDescription;

    public ShareLinkListener(String linkDescription, Context context) {
        this.linkDescription = linkDescription;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        final String str = this.linkDescription;
        final Context context = this.context;
        l.h.b.o.h_2 apiRequest = (l.h.b.o.h_2) obj;
        Intrinsics.checkNotNullParameter(str, "$linkDescription");
        Intrinsics.checkNotNullParameter(context, "$context");
        Uri uri = ((l.h.b.o.i.i_2) apiRequest).a;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
        StringBuilder concatTwo = OutlineSupport.concatTwo(str, ": ");
        concatTwo.append(((l.h.b.o.i.i_2) apiRequest).a);
        concatTwo.append("\n\nNo app required to listen, just click to play");
        intent.putExtra("android.intent.extra.TEXT", concatTwo.toString());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
