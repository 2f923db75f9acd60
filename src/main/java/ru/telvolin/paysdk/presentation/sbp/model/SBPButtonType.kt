/*
 * Pairs two SBP button kinds with a title string resource ID and an icon drawable resource ID.
 */
package ru.telvolin.paysdk.presentation.sbp.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * Both resource fields are private, so code outside the enum cannot read them directly.
 */
internal enum class SBPButtonType(@StringRes private val stringRes: Int, @DrawableRes private val drawableRes: Int) {
    SHOW_SBP_PAY_FRAGMENT(
        R.string.pay_sdk_mts_pay_round_button_show_sbp_pay_fragment,
        R.drawable.pay_sdk_mts_pay_ic_list
    ),
    REPEAT_LAST_ACTION(
        R.string.pay_sdk_mts_pay_round_button_repeat_last_action,
        R.drawable.pay_sdk_mts_pay_ic_box_open
    ),
}
