/*
 * Non-refreshable nothing-found warning with the search image; its button text still defaults to
 * the refresh label.
 */
package ru.jalnotro.views.presentation.entity

import ru.jalnotro.R

object NothingFoundError : WarningContent(
    iconResId = R.drawable.img_search_better,
    titleResId = R.string.common_error_nothing_found,
    isRefreshable = false
)
