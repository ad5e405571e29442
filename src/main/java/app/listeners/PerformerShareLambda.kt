package app.listeners

import android.net.Uri
import com.app.vedicstudents.fragments.PerformerDetailFragment

class PerformerShareLambda(private val fragment: PerformerDetailFragment, private val title: String) : Function1<l.h.b.o.e, Unit> {
    override fun invoke(builder: l.h.b.o.e) {
        builder.a.putString("st", fragment.shareTitle.toString())
        builder.a(title)
        // The image is attached only when imageUrl is neither null nor empty.
        if (!fragment.imageUrl.isNullOrEmpty()) {
            builder.b(Uri.parse(fragment.imageUrl))
        }
    }
}
