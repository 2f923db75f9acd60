package ru.jalnotro.main.feature.details.presentation

import android.view.View

internal class BottomPaddingListener(
    private val fragment: DetailsFragment
) : View.OnLayoutChangeListener {

    private var appliedPadding = 0

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int, right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        // Adds v's height to the list's bottom padding, replacing the height added on the previous
        // pass; e.g. 80 px padding and a 56 px
        // view give 136 px.
        val additionalPadding = v.height
        val rv = fragment.binding?.recyclerView
        rv?.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                additionalPadding + (rv.paddingBottom ?: 0) - appliedPadding
            )
            appliedPadding = additionalPadding
        }
    }
}
