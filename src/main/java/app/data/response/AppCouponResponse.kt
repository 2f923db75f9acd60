package app.data.response

import ad.b_2
import app.model3.PromotionResponse
import java.math.BigDecimal
import ru.jalnotro.product.data.entity.CouponKindResponse

/**
 * No parameter has a default, so all must be passed; only id is non-null, so the rest need null
 * checks.
 */
data class AppCouponResponse(
    @b_2("id") val id: String,
    @b_2("name") val name: String?,
    @b_2("kind") val kind: CouponKindResponse?,
    @b_2("icon_url") val iconUrl: String?,
    @b_2("price") val price: BigDecimal?,
    @b_2("is_available") val isAvailable: Boolean?,
    @b_2("user_guide") val guide: String?,
    @b_2("application") val application: CouponAppInfoResponse?,
    @b_2("promotion") val promotion: PromotionResponse?
)
