package ru.jalnotro.views.utils.extensions

import android.view.View
import androidx.core.view.ViewCompat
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
