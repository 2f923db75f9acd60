/*
 * Server-error warning with the refresh image and an explicit refresh button label; one string
 * serves as both title and toast, plus a try-refresh hint.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

object ServerAvailableError : WarningContent(
    iconResId = R.drawable.img_refresh,
    titleResId = R.string.common_server_error,
    isRefreshable = true,
    buttonText = StringValue.Res(R.string.common_refresh),
    toastMessage = R.string.common_server_error,
    hintResId = R.string.common_try_refresh
)
