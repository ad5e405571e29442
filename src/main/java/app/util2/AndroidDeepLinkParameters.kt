package app.util2

import android.net.Uri
import l.h.b.o.a

class AndroidDeepLinkParameters(
    private val uri: Uri
) : kotlin.jvm.functions.Function1<a, Unit> {
    override fun invoke(androidParameters: a) {
        // Same as AndroidLinkParameters: 21 via b, then the uri.
        androidParameters.b(21)
        androidParameters.a(uri)
    }
}
