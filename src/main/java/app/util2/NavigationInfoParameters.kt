/*
 * Singleton function that turns on forced redirect in a dynamic link's navigation info builder.
 */
package app.util2

import com.google.firebase.dynamiclinks.DynamicLink

object NavigationInfoParameters : Function1<DynamicLink.NavigationInfoParameters.Builder, Unit> {
    override fun invoke(navigationInfoParameters: DynamicLink.NavigationInfoParameters.Builder) {
        navigationInfoParameters.setForcedRedirectEnabled(true)
    }
}
