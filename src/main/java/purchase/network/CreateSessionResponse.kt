/*
 * Session-creation reply parsed by Gson; only order_id is declared non-null, so id, session_id and
 * acquirer_environment may be absent and callers must null-check them.
 */
package purchase.network

import com.google.gson.annotations.SerializedName
import ru.jalnotro.purchase.data.entity.AcquirerEnvironmentResponse

data class CreateSessionResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("acquirer_environment") val environment: AcquirerEnvironmentResponse?
)
