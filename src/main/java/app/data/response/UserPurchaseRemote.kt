/*
 * Gson model of a user's purchase with creation and update dates, a receipt URL and the linked
 * order.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * The price is read from the JSON key amount as a BigDecimal, which keeps its exact decimal value.
 */
data class UserPurchaseRemote(
  @SerializedName("created_at")
  val createdAt: Date,
  @SerializedName("updated_at")
  val updatedAt: Date,
  @SerializedName("id")
  val id: String,
  @SerializedName("amount")
  val price: BigDecimal,
  @SerializedName("receipt_url")
  val receiptUrl: String?,
  @SerializedName("order")
  val order: PurchaseOrderRemote
)
