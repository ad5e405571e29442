package app.splash

import android.net.Uri

class IosParamsConfigurer(val uri: Uri) : Function1<l.h.b.o.c, Unit> {
    override fun invoke(params: l.h.b.o.c) {
        // Stores the App Store id under the "isi" key before the fallback link is set.
        params.a.putString("isi", "APP_STORE_ID")
        params.a(this.uri)
    }
}
