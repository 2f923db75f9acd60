/*
 * Refreshable warning for unavailable payments with a close button label, one string reused as
 * both title and toast message, and a try-later hint.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

object PaymentAvailableError : WarningContent(
    iconResId = R.drawable.img_search_better,
    titleResId = R.string.common_payments_not_available,
    isRefreshable = true,
    buttonText = StringValue.Res(R.string.common_close),
    toastMessage = R.string.common_payments_not_available,
    hintResId = R.string.common_try_later
)
