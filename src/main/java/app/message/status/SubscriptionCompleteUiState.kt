/*
 * Immutable UI state for the subscription-complete message.
 */
package app.message.status

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue

/**
 * Every field has a default, so a no-argument instance gives the PaySuccess title, the Fine
 * button, empty names and null profile and icon.
 */
data class SubscriptionCompleteUiState(
    val title: SubscriptionStatus2 = SubscriptionStatus2.PaySuccess.INSTANCE,
    val profileId: String? = null,
    val iconUrl: AppIconValue? = null,
    val subscriptionName: String = "",
    val appName: StringValue = StringValue.Str(""),
    val button: MessageStatus = MessageStatus.Fine.INSTANCE
)
