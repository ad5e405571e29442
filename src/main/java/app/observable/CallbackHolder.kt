/*
 * Holds a mutable list of no-argument actions that callers add to and then run.
 */
package app.observable

/**
 * The actions an ObservableCallbacks delegate runs after each assignment.
 */
class CallbackHolder {
    val callbacks = mutableListOf<() -> Unit>()
}
