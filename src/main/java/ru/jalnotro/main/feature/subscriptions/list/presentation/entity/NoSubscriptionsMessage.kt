/*
 * Defines the message content shown when there are no subscriptions to list.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.views.presentation.entity.WarningContent

object NoSubscriptionsMessage : WarningContent(
    R.drawable.img_search_better,
    R.string.common_no_subscriptions,
    false
)
