package ru.jalnotro.views.utils.extensions

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Only the underline flag is cleared; colour and other paint state set by other spans stay
        // as they are.
        ds.isUnderlineText = false
    }

}
