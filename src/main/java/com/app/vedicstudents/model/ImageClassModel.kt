/*
 * Pairs a mutable Uri with a nullable flag; JvmName keeps the Java accessors named getIsFirst and
 * setIsFirst.
 */
package com.app.vedicstudents.model

import android.net.Uri

class ImageClassModel(
    var uri: Uri?,
    @get:JvmName("getIsFirst") @set:JvmName("setIsFirst") var isFirst: Boolean?
)
