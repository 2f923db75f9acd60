/*
 * Request body with a single status field; Gson writes it under the status key.
 */
package app.subscriptions.dto

import com.google.gson.annotations.SerializedName
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

data class SubscriptionStatusRequest(
    @SerializedName("status")
    val status: SubscriptionStatusRemote
)
