package app.util2

import android.net.Uri
import kotlin.jvm.internal.Ref

/**
 * The image URL is read from the ref when the block runs, so a later change to it is picked up.
 */
class SocialMetaTagParameters(private val title: String, private val imgUrl: Ref.ObjectRef<String>, private val objectUrl: String) : (l.h.b.o.e) -> Unit {
    override fun invoke(p1: l.h.b.o.e) {
        p1.c(title)
        p1.a(imgUrl.element)
        p1.b(Uri.parse(objectUrl))
    }


}
