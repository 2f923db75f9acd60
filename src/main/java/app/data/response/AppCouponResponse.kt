/*
 * Describes a coupon parsed from JSON, with Gson mapping snake_case keys to properties, such as
 * user_guide to guide.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import app.model3.PromotionResponse
import java.math.BigDecimal
import ru.jalnotro.product.data.entity.CouponKindResponse

/**
 * Only id is non-nullable, so callers must handle a null name, price, availability, application or
 * promotion.
 */
data class AppCouponResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("kind") val kind: CouponKindResponse?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("is_available") val isAvailable: Boolean?,
    @SerializedName("user_guide") val guide: String?,
    @SerializedName("application") val application: CouponAppInfoResponse?,
    @SerializedName("promotion") val promotion: PromotionResponse?
)
