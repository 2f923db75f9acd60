/*
 * Refreshable loading-error warning with the error image, the default button label, and no toast
 * or hint.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R

object LoadingError : WarningContent(
    iconResId = R.drawable.img_error,
    titleResId = R.string.common_error_unknown_with_refresh,
    isRefreshable = true
)
