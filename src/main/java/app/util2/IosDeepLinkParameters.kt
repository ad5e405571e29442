package app.util2

import android.net.Uri
import l.h.b.o.c

class IosDeepLinkParameters(
    private val uri: Uri
) : kotlin.jvm.functions.Function1<c, Unit> {
    override fun invoke(iosParameters: c) {
        // Uses the same placeholder "isi" value as IosLinkParameters.
        iosParameters.a.putString("isi", "YOUR_APP_STORE_ID")
        iosParameters.a(uri)
    }
}
