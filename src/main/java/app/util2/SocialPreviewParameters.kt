package app.util2

import android.net.Uri
import l.h.b.o.e

class SocialPreviewParameters(
    private val title: String,
    private val description: String,
    private val imageUrl: String
) : kotlin.jvm.functions.Function1<e, Unit> {
    override fun invoke(socialMetaTagParameters: e) {
        // Mirrors SocialMetaTagParameters2; imageUrl is passed through Uri.parse as given.
        socialMetaTagParameters.c(title)
        socialMetaTagParameters.a(description)
        socialMetaTagParameters.b(Uri.parse(imageUrl))
    }
}
