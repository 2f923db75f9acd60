/*
 * Refreshable unknown-error warning with the error image, the default button, and no toast or
 * hint.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R

object UnknownError : WarningContent(
    iconResId = R.drawable.img_error,
    titleResId = R.string.common_error_unknown,
    isRefreshable = true
)
