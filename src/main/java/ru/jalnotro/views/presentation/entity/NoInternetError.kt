/*
 * Refreshable no-internet warning with the refresh image and a toast message; the button keeps its
 * default label.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R

object NoInternetError : WarningContent(
    iconResId = R.drawable.img_refresh,
    titleResId = R.string.common_error_no_internet,
    toastMessage = R.string.toast_no_internet,
    isRefreshable = true
)
