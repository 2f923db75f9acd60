package app.data.response

import ad.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * price is a BigDecimal so the amount stays exact; receiptUrl may be null.
 */
data class UserPurchaseRemote(
  @b_2("created_at")
  val createdAt: Date,
  @b_2("updated_at")
  val updatedAt: Date,
  @b_2("id")
  val id: String,
  @b_2("amount")
  val price: BigDecimal,
  @b_2("receipt_url")
  val receiptUrl: String?,
  @b_2("order")
  val order: PurchaseOrderRemote
)
