// Stand-in for firebase-common-ktx's Firebase object: the receiver that the Kotlin extensions
// (Firebase.dynamicLinks, Firebase.analytics) hang off; it holds nothing itself.
package com.google.firebase.ktx

object Firebase
