/*
 * A no-argument action that callers can hold and run later.
 */
package app.observable

interface Callback {
    fun run()
}
