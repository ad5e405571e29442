/*
 * Wraps an ArrayList of WhatsappModel entries with a separate totalData count that nothing ties to
 * the list size.
 */
package com.app.vedicstudents.model.homenewdata

import java.util.ArrayList

data class Whatsapp(
    val list: ArrayList<WhatsappModel>,
    val totalData: Int
)
