package ru.jalnotro.main.feature.details.presentation

import android.view.View

internal class BottomPaddingListener(
    private val fragment: DetailsFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int, right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        // Adds v's height to the list's current bottom padding; e.g. 80 px padding and a 56 px
        // view give 136 px.
        val additionalPadding = v.height
        val rv = fragment.binding?.recyclerView
        rv?.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                additionalPadding + (rv.paddingBottom ?: 0)
            )
        }
    }
}
