package app.util2

import android.net.Uri
import l.h.b.o.c

class IosLinkParameters(
    private val uri: Uri
) : Function1<c, Unit> {
    override fun invoke(iosParameters: c) {
        // Stores the "isi" key with a placeholder literal value.
        iosParameters.a.putString("isi", "YOUR_APP_STORE_ID")
        iosParameters.a(uri)
    }
}
