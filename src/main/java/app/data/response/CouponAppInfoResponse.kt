/*
 * Gson model of a coupon's application. The string id is required; the name and type are nullable.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import ru.jalnotro.product.data.entity.ApplicationTypeRemote

data class CouponAppInfoResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String?,
  @SerializedName("type")
  val type: ApplicationTypeRemote?
)
