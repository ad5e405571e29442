/*
 * Plain mutable holder of three Boolean flags, all false initially, and a text label.
 */
package app.db

class SyncFlags {

    var enabled: Boolean = false
    var loaded: Boolean = false
    var failed: Boolean = false
    var label: String = ""
}
