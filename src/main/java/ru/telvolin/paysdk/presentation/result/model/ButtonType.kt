/*
 * Pairs each result-screen button kind with a string resource for its title and a drawable
 * resource for its icon. Both are held as Int resource IDs that the annotations check.
 */
package ru.telvolin.paysdk.presentation.result.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * Entries can share an icon: AUTO_PAY_CONNECT and REPEAT both use the repeat drawable, so the icon
 * alone does not identify an entry.
 */
enum class ButtonType(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    CHECK(
        R.string.pay_sdk_mts_pay_round_button_check,
        R.drawable.pay_sdk_mts_pay_ic_check_small
    ),
    AUTO_PAY_CONNECT(
        R.string.pay_sdk_mts_pay_round_button_auto_pay_settings,
        R.drawable.pay_sdk_mts_pay_ic_repeat
    ),
    AUTO_PAY_OPEN_ACTION(
        R.string.pay_sdk_mts_pay_round_button_auto_pay_open_action,
        R.drawable.pay_sdk_mts_pay_ic_box_open
    ),
    NEW_PAY(
        R.string.pay_sdk_mts_pay_round_button_new_pay,
        R.drawable.pay_sdk_mts_pay_ic_new_pay
    ),
    REPEAT(
        R.string.pay_sdk_mts_pay_round_button_repeat,
        R.drawable.pay_sdk_mts_pay_ic_repeat
    ),
    COPY_ERROR(
        R.string.pay_sdk_mts_pay_round_button_copy_error,
        R.drawable.pay_sdk_mts_pay_ic_copy
    ),
    CALL_SUPPORT(
        R.string.pay_sdk_mts_pay_round_button_call_support,
        R.drawable.pay_sdk_mts_pay_ic_call_support
    ),
}
