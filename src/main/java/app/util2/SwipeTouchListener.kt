/*
 * Feeds every touch on the view into a GestureDetector and calls onSwipeUp when a fling passes the
 * upward tests; onSwipeUp does nothing unless a subclass overrides it.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that reports an upward swipe (a fling mostly vertical, long and fast enough) to
 * onSwipeUp.
 */
open class SwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event keeps the rest of the gesture coming to this listener.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // Screen y grows downward, so upward means diffY below -100: a fling from y 800 to 620
            // with x moving 40 gives diffY -180 and passes if its y velocity exceeds 100 pixels
            // per second.
            if (abs(diffY) > abs(diffX) && diffY < -SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeUp()
                return true
            }
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    open fun onSwipeUp() {}

    private companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
