/*
 * Pairs a non-null audio id with three non-null integer completion values.
 */
package com.app.vedicstudents.model

data class Audioarr(
    val audio_id: Int,
    val isArdhaCompleted: Int,
    val isPadaCompleted: Int,
    val isPurnaCompleted: Int
)
