package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import ru.jalnotro.R

fun View.setAccessibilityDelegate(
    bottom: Int? = null,
) {
    // This replaces any insets listener already on the view. Only bottom is passed; top stays
    // null.
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        TopMarginInsetsListener(
            view = null,
            topMarginOffset = bottom
        )
    )
}

fun View.findFragment(): Fragment? {
    // The nearest ancestor carrying the tag wins, starting with this view. It returns null once
    // the root is passed.
    return (getTag(R.id.fragment_container_view_tag) as? Fragment)
        ?: (parent as? View)?.findFragment()
}

/**
 * Keeps the view's own top padding plus the system bars' top inset (and [extraTop]) as its top
 * padding, so its content starts below the status bar.
 */
fun View.applyTopInsetPadding(extraTop: Int? = null) {
    val initialTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        view.updatePadding(top = initialTop + top + (extraTop ?: 0))
        insets
    }
}
