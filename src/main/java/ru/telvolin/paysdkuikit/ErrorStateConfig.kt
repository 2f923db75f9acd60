/*
 * Holds the texts for an error screen; every instance gets the same fixed icon.
 */
package ru.telvolin.paysdkuikit

import ru.jalnotro.R

class ErrorStateConfig(
    val textTitle: String,
    val textBody: String?,
    val buttonTextTop: String
) {

    val iconRes: Int = R.drawable.mts_pay_sdk_uikit_img_error
}
