package ru.jalnotro.views.utils.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Only the underline flag is cleared; colour and other paint state set by other spans stay
        // as they are.
        ds.isUnderlineText = false
    }

}

/** The same text as a Spannable whose links keep their colour but lose the underline. */
fun Spanned.asSpannableHtml(): Spannable = SpannableString(this).apply {
    getSpans(0, length, URLSpan::class.java).forEach { span ->
        setSpan(NoUnderlineSpan(), getSpanStart(span), getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
