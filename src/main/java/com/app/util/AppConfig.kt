/*
 * Logs each Throwable passed to accept at error level under tag AppConfig, with its stack trace,
 * and swallows it.
 */
package com.app.util

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * The app's global RxJava error handler: an error that no subscriber takes is logged, not rethrown.
 */
object AppConfig : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("AppConfig", "Undelivered Rx error", error)
    }
}
