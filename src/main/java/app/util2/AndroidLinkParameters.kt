package app.util2

import android.net.Uri
import l.h.b.o.a

class AndroidLinkParameters(
    private val uri: Uri
) : Function1<a, Unit> {
    override fun invoke(androidParameters: a) {
        // Sets 21 through b, then the fallback link uri.
        androidParameters.b(21)
        androidParameters.a(uri)
    }
}
