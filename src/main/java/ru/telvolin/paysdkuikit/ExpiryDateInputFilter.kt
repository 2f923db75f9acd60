/*
 * Checks each expiry-date edit by building the text it would produce and matching that against a
 * month/year pattern. Returning null keeps the edit and returning an empty string drops it.
 */
package ru.telvolin.paysdkuikit

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Accepts month/year input; a first digit other than 0 or 1 gets a leading zero.
 */
class ExpiryDateInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // A first character from 2 to 9 typed into an empty field, such as "5", is returned as
        // "05" without the pattern check.
        val addLeadingZeroToSource = dest.length <= 0
            && source.isNotEmpty()
            && '/' !in source
            && source.first() !in arrayOf('0', '1')
        if (addLeadingZeroToSource) {
            return "0$source"
        }

        val sourceString = source.toString()
        val destString = dest.toString()

        // The prospective text is dest up to dstart, then the whole source, then dest from dstart
        // plus source length on; dest "12/3", dstart 3 and source "4" give "12/4".
        val destResult = destString.substring(0, dstart) + sourceString
        val finalResult = destResult + if (dstart + sourceString.length < destString.length) {
            destString.substring(dstart + sourceString.length)
        } else {
            ""
        }

        // A month part (0, 01–09, 1 or 10–12), an optional slash, an optional non-zero digit and
        // one more digit, with spaces allowed in digit slots; "12/34" passes, "12/345" fails.
        val mathPattern = "^((0[ 1-9]{0,1})|(1[ 0-2]{0,1}))\\/{0,1}[ 1-9]{0,1}[ \\d]{0,1}\$"
        return if (Pattern.matches(mathPattern, finalResult)) null else ""
    }
}
