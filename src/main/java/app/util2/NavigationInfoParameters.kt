package app.util2

import com.google.firebase.dynamiclinks.DynamicLink

object NavigationInfoParameters : Function1<DynamicLink.NavigationInfoParameters.Builder, Unit> {
    override fun invoke(navigationInfoParameters: DynamicLink.NavigationInfoParameters.Builder) {
        // Singleton that only turns on the forced redirect ("efr" = 1).
        navigationInfoParameters.setForcedRedirectEnabled(true)
    }
}
