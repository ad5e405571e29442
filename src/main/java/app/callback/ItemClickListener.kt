package app.callback

/**
 * Marker interface for item click listeners.
 */
interface ItemClickListener
