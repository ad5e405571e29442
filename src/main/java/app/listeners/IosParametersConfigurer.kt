package app.listeners

import android.net.Uri
import l.h.b.o.c

internal class IosParametersConfigurer(private val shareUrl: Uri) : (c) -> Unit {

    override fun invoke(builder: c) {
        builder.a.putString("isi", "1531996328")
        // Sets the "isi" value first, then passes shareUrl to a().
        builder.a(shareUrl)
    }
}
