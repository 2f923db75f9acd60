package ru.jalnotro.views.presentation.views.chips

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/** A checkable chip of a [FlexChipGroup]; its icon is set once loaded. */
class ChipItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CheckableChip(context, attrs) {

    init {
        isCheckable = true
    }

    fun setIcon(icon: Drawable) {
        chipIcon = icon
    }
}
