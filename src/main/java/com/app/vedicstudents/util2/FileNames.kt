package com.app.vedicstudents.util2

/**
 * Turns a display name into a piece of an upload key: each run of characters other than ASCII
 * letters and digits becomes one underscore, e.g. "Rig Veda / Part 1" gives "Rig_Veda_Part_1".
 */
fun String.sanitizeFileName(): String = trim().replace(Regex("[^A-Za-z0-9]+"), "_")
