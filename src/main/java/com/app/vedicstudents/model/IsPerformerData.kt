/*
 * Carries two non-null flags for the performer and temple associate roles.
 */
package com.app.vedicstudents.model

data class IsPerformerData(
        val is_performer: Boolean,
        val is_temple_associate: Boolean
)
