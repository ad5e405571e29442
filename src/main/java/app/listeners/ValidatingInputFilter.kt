/*
 * Accepts an edit only if the inserted text alone matches the regex; for example, with [0-9]+,
 * typing "a" is dropped.
 */
package app.listeners

import android.text.InputFilter
import android.text.Spanned

class ValidatingInputFilter(private val patternValidator: Regex) : InputFilter {

    override fun filter(
        cs: CharSequence, start: Int,
        end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if (cs == "")
            return cs
        return if (patternValidator.matches(cs.toString())) cs else ""
    }
}
