/*
 * Refreshable unknown-error warning with the error image and a try-refresh hint; the button keeps
 * its default label.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R

object LoadingErrorToast : WarningContent(
    iconResId = R.drawable.img_error,
    titleResId = R.string.common_error_unknown,
    isRefreshable = true,
    hintResId = R.string.common_try_refresh
)
