/*
 * Holds one optional list of Audioarr items and nothing else.
 */
package com.app.vedicstudents.model

data class MultipleSongCertificateObject(
    var audioarr: List<Audioarr>?
)
