/*
 * Refreshable failed-subscription warning with the error image and a repeat button label instead
 * of the default.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

object FailedSubscribeError : WarningContent(
    iconResId = R.drawable.img_error,
    titleResId = R.string.common_failed_subscribe,
    isRefreshable = true,
    buttonText = StringValue.Res(R.string.common_repeat)
)
