package com.app.vedicstudents

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.app.util.AppConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.PaymentConfiguration
import io.sentry.Sentry
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class VedicApplication : Application() {
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate() {
        super.onCreate()

        // The transaction and its child finish at once, so each launch records one short trace.
        val oneSampledTrace = Sentry.startTransaction("vedic-student", "test-vedic-operation")
        val childTrace = oneSampledTrace.startChild("vedic-child-operation")
        childTrace.finish()
        oneSampledTrace.finish()

        appContext = this
        // Instantiate the Stripe SDK with your publishable key
        val publishableKey = "YOUR_STRIPE_PUBLISHABLE_KEY"
        // Must run before any payment screen uses PaymentConfiguration.
        PaymentConfiguration.init(applicationContext, publishableKey) //stripe

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)

        // Install the app's shared instance into the library's global setting
        RxJavaPlugins.setErrorHandler(AppConfig)

    }

    companion object {

        /**
         * Holding the Application context is fine here, since it lives as long as the process.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

    }
}
