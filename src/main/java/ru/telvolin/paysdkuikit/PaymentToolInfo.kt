package ru.telvolin.paysdkuikit

import androidx.annotation.DrawableRes

/** What PaySdkUIKitPaymentToolsView shows in its cell; leftIconRes is also the placeholder for leftIconUrl. */
data class PaymentToolInfo(
    val title: String?,
    val subtitle: String?,
    val rightText: String?,
    @DrawableRes val leftIconRes: Int,
    val leftIconUrl: String? = null,
    val isSbpToken: Boolean = false,
)
