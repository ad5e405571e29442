/*
 * Contract for screens that reload on request: one method, no arguments and no result.
 */
package com.app.vedicstudents.interfaces

/**
 * Implemented by a screen that can reload its content when asked to.
 */
interface RefreshListener {
    fun onRefresh()
}
