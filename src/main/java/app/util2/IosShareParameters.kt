package app.util2

import android.net.Uri
import kotlin.jvm.internal.Ref

/**
 * Both calls act on the argument's own members; the image Uri is read when the block runs, not at
 * construction.
 */
class IosShareParameters(val imgUri: Ref.ObjectRef<Uri>) : (l.h.b.o.c) -> Unit{
    override fun invoke(invoke: l.h.b.o.c) {
        invoke.a.putString("isi", "APP_STORE_ID")
        invoke.a(imgUri.element)
    }


}
