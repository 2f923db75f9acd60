/*
 * Sets a view's top margin to the system bars' top inset, plus an optional offset, whenever window
 * insets are applied. When an explicit view is given, it is adjusted instead of the view that
 * received the insets.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopMarginInsetsListener(
    private val view: View?,
    private val topMarginOffset: Int?
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat) : WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The margin is the top inset plus the offset, e.g. 24 + 8 = 32, or just 24 when the
        // offset is null.
        val target = this.view ?: view
        (target.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
            layoutParams.topMargin = topMarginOffset?.let { insets.top + it } ?: insets.top
            target.layoutParams = layoutParams
        }

        // The insets are reported as consumed, so none are left for child views.
        return WindowInsetsCompat.CONSUMED
    }
}
