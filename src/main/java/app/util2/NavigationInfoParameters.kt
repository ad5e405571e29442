package app.util2

import l.h.b.o.d

object NavigationInfoParameters : Function1<d, Unit> {
    override fun invoke(navigationInfoParameters: d) {
        // Singleton that only writes "efr" = 1 into the bundle.
        navigationInfoParameters.a.putInt("efr", 1)
    }
}
