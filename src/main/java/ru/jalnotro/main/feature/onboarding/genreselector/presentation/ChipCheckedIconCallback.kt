/*
 * Adapts a chip into a one-argument function, so any drawable passed to it becomes that chip's
 * checked icon.
 */
package ru.jalnotro.main.feature.onboarding.genreselector.presentation

import android.graphics.drawable.Drawable
import ru.jalnotro.views.presentation.views.chips.ChipItem

internal class ChipCheckedIconCallback(
    private val chip: ChipItem
) : (@JvmSuppressWildcards Drawable) -> Unit {
    override fun invoke(icon: Drawable) {
        chip.setCheckedIcon(icon)
    }
}
