/*
 * A single shared warning for an empty purchase list, with a search image, a no-purchases title,
 * an open-catalog button and refresh enabled.
 */
package ru.jalnotro.main.feature.purchases.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

object NoPurchasesFoundError : WarningContent(
    iconResId = R.drawable.img_search_better,
    titleResId = R.string.common_error_no_purchases_found,
    buttonText = StringValue.Res(R.string.common_open_catalog),
    isRefreshable = true
)
