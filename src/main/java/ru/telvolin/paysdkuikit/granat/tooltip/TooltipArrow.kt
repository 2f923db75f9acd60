/*
 * Maps a tooltip sector to its arrow drawable by the sector's ordinal, so reordering TooltipSector
 * changes which arrow each sector gets.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import ru.telvolin.design.TooltipSector

import kotlin.NoWhenBranchMatchedException

import ru.jalnotro.R

/** Возвращает ресурс стрелки тултипа */
internal fun TooltipSector.getArrowDrawable(): Int = when (this.ordinal) {
    // Any ordinal outside the listed groups throws NoWhenBranchMatchedException.
    0, 1, 2 -> R.drawable.mts_pay_sdk_uikit_ic_tooltip_up_arrow

    3, 6, 9 -> R.drawable.mts_pay_sdk_uikit_ic_tooltip_left_arrow

    4, 7, 10, 12, 13, 14 -> R.drawable.mts_pay_sdk_uikit_ic_tooltip_down_arrow

    5, 8, 11 -> R.drawable.mts_pay_sdk_uikit_ic_tooltip_right_arrow
    else -> throw NoWhenBranchMatchedException()
}
