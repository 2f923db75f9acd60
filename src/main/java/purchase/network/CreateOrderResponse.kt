/*
 * Order-creation reply holding the order id and an amount parsed as BigDecimal, so decimal values
 * stay exact.
 */
package purchase.network

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreateOrderResponse(
    @SerializedName("id") val orderId: String,
    @SerializedName("amount") val amount: BigDecimal
)
