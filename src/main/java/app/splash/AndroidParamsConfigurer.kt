package app.splash

import android.net.Uri

class AndroidParamsConfigurer(val uri: Uri) : Function1<l.h.b.o.a, Unit> {
    override fun invoke(params: l.h.b.o.a) {
        // Sets the value 21 and then the fallback link for the Android side of the link.
        params.b(21)
        params.a(this.uri)
    }
}
