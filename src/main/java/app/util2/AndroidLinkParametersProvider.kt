package app.util2

import android.net.Uri
import kotlin.jvm.internal.Ref
import l.h.b.o.a

/**
 * Reads the Ref at invoke time, so the uri may be assigned after construction.
 */
class AndroidLinkParametersProvider(
    private val uriProvider: Ref.ObjectRef<Uri>
) : Function1<a, Unit> {
    override fun invoke(androidParameters: a) {
        androidParameters.b(21)
        androidParameters.a(uriProvider.element)
    }
}
