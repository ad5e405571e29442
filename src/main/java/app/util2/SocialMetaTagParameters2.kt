package app.util2

import android.net.Uri
import l.h.b.o.e

class SocialMetaTagParameters2(
    private val title: String,
    private val description: String,
    private val imageUrl: String
) : Function1<e, Unit> {
    override fun invoke(socialMetaTagParameters: e) {
        // Title, description and image are applied in that order; imageUrl is parsed without
        // validation.
        socialMetaTagParameters.c(title)
        socialMetaTagParameters.a(description)
        socialMetaTagParameters.b(Uri.parse(imageUrl))
    }
}
