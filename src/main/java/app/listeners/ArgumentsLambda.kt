/*
 * Supplies a fragment's argument Bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments.
 */
package app.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsLambda(val fragment: Fragment) : kotlin.Function0<Bundle> {
    override operator fun invoke() =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
