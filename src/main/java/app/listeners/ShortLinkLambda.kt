package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.PerformerDetailFragment

class ShortLinkLambda(private val link: Uri?, private val fallbackLink: Uri, private val fragment: PerformerDetailFragment, private val title: String) : Function1<l.h.b.o.b, Unit> {
    override fun invoke(builder: l.h.b.o.b) {
        // A null link throws here, before any other builder field is set.
        builder.c.putParcelable("link", link!!)
        builder.a("https://links.example")
        // Both the Android and iOS parameters fall back to the same fallbackLink. The share title
        // and image come from PerformerShareLambda.
        l.h.a.d.a.a(builder, "com.app.vedicstudents", DynamicLinkAndroidParams(fallbackLink))
        l.h.a.d.a.O(builder, "com.vedicstudents.app", DynamicLinkIosParams(fallbackLink))
        l.h.a.d.a.x0(builder, PerformerShareLambda(fragment, title))
    }
}
