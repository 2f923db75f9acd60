/*
 * Masks a date as pairs of digits split by dots, so "120320" shows as "12.03.20", and colors each
 * character. onTextChanged records whether the edit removed more than it added; afterTextChanged
 * uses this to skip the trailing dot while deleting. The field is rewritten only when the dot
 * count changes or every digit is gone, and the cursor moves by the dots added.
 */
package pay.ui.input

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import ru.telvolin.paysdkuikit.edit.EditTextWithSuffix

class DateMaskWatcher(private val editText: EditTextWithSuffix) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    private var isDeleting = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        isDeleting = before > count
    }
    override fun afterTextChanged(s: Editable) {
        var selection = editText.selectionEnd
        val str = SpannableStringBuilder(s)

        with(EditTextWithSuffix) { str.removeDots() }

        // Если нет ни одной цифры, значит удалить всё
        var isContainsWithDigit: Char? = null
        // A copy with no digit at all is emptied, so leftover mask characters are cleared.
        for (i in 0 until str.length) {
            if (isContainsWithDigit != null) break
            str[i].let {
                if (it.isDigit()) isContainsWithDigit = it
            }
        }
        if (isContainsWithDigit == null) str.clear()

        // For example, "12" becomes "12." unless deleting, "1203" becomes "12.03." (or "12.03"
        // while deleting), three digits become "12.0", and five or more get dots at 2 and 5.
        when (str.length) {
            2 -> if (!isDeleting) str.append('.')
            4 -> {
                if (str[1] != '.') str.insert(2, ".")
                if (!isDeleting) str.append('.')
            }
            else -> {
                if (str.length > 4) {
                    str.insert(2, ".")
                    str.insert(5, ".")
                } else if (str.length > 2) {
                    str.insert(2, ".")
                }
            }
        }

        // Если после маски строка отличается от старой, то обновить её и
        // переместить курсор в нужное место
        var countDots1 = 0
        for (i in  0 until s.length) if (s[i] == '.') countDots1++
        var countDots2 = 0
        for (i in 0 until str.length) if (str[i] == '.') countDots2++

        if (countDots1 != countDots2 || str.isEmpty() && s.isNotEmpty()) {
            editText.setText(str)
            // Typing "1" after "1" gives "11" with the cursor at 2; the mask makes it "11.", which
            // has one more dot, so the cursor moves to 3.
            val p: Int = selection + countDots2 - countDots1
            // Не отошли ли мы за границы
            if (p in 0..str.length) selection = p

            editText.setSelection(if (selection < editText.text.length) selection else editText.text.length)
        }

        val editable = editText.text
        val hintTextColor = editText.hintColor
        val inputTextColor = editText.inputTextColor
        var curP = 0
        try {
            for (i in 0 until editable.length) {
                val spannable = if (editable[i].isLetter()) {
                    ForegroundColorSpan(hintTextColor)
                } else ForegroundColorSpan(inputTextColor)
                // curP++ passes the old value as start and the new one as end, so each span covers
                // exactly character i.
                editable.setSpan(spannable, curP++, curP, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
