/*
 * Holds the navigation arguments for the language data screen and rebuilds them from a Bundle,
 * reading only the "language_code" key.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class LanguageDataFragmentArgs(
    val languageCode: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageDataFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = LanguageDataFragmentArgs::class.java.classLoader
            val __languageCode : String
            // A missing key gives "", but a key that is present with a null value throws
            // IllegalArgumentException.
            __languageCode = if (bundle.containsKey("language_code")) {
                bundle.getString("language_code") ?: throw IllegalArgumentException("Argument \"language_code\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return LanguageDataFragmentArgs(__languageCode)
        }
    }
}
