package app.observable

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Delegate that runs every callback in holder after each assignment, even when the new value
 * equals the old.
 */
class ObservableCallbacks<T>(val target: Any?, initial: T, val holder: CallbackHolder) :
        ObservableProperty<T>(initial) {
    // Every registered callback runs after each change of the value
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        for (callback in holder.callbacks) callback()
    }
}
