/*
 * Holds one version record with Android and iOS version strings and flags; only
 * android_version_code cannot be null.
 */
package com.app.vedicstudents.model

data class ApplicationVersion(
    val android_existing_version: String?,
    val android_latest_version: String?,
    val android_version_code: String,
    val created_at: String?,
    val force_quit: Boolean?,
    val id: Int?,
    val internal_testing: Boolean?,
    val ios_existing_version: String?,
    val ios_latest_version: String?,
    val test_flight: Boolean?,
    val updated_at: String?
)
