/*
 * Nine visual button types, each with a default text colour resource that Button uses when no
 * custom colour is set.
 */
package ru.telvolin.design

import androidx.annotation.ColorRes
import ru.jalnotro.R

/**
 * Button's XML mapping follows this order from 0 to 8, so reordering entries changes what layouts
 * select.
 */
enum class ButtonTypeState {
    PRIMARY, PRIMARY_ALTERNATIVE, SECONDARY, GHOST, SECONDARY_INVERTED, SECONDARY_NEGATIVE, SECONDARY_NEGATIVE_INVERTED, ALWAYS_WHITE, BLUR;

    val textColorRes: Int
        @ColorRes
        get() = when (this) {
            PRIMARY, BLUR -> R.color.greyscale_0
            PRIMARY_ALTERNATIVE -> R.color.text_inverted
            SECONDARY_NEGATIVE_INVERTED, SECONDARY_NEGATIVE -> R.color.text_negative
            ALWAYS_WHITE -> R.color.greyscale_800
            else -> R.color.text_primary
        }
}
