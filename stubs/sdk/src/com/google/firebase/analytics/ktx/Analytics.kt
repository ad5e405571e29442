// Stand-in for firebase-analytics-ktx's Firebase.analytics: hands back the FirebaseAnalytics stand-in's
// single instance, which does not depend on a context (nothing is sent from here).
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
