package app.subscriptions.dto

import ad.b_2
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

/**
 * status has no default, so every request must state one explicitly.
 */
data class SubscriptionStatusRequest(
    @b_2("status")
    val status: SubscriptionStatusRemote
)
