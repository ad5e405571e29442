/*
 * Holds a mutable question and answer, plus an expanded flag that starts false.
 */
package com.app.vedicstudents.model

class FAQModel(var question:String, var answer:String) {

    var expanded: Boolean = false
}
