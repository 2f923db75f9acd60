/*
 * Order status snapshot: id and status are declared non-null, while token and amount are nullable
 * and may be missing from a response.
 */
package purchase.network

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.jalnotro.purchase.data.entity.OrderStatusResponse

data class OrderStateResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: OrderStatusResponse,
    @SerializedName("token") val token: String?,
    @SerializedName("amount") val amount: BigDecimal?
)
