/*
 * Coupon model in which every field except id is nullable; currency falls back to the ruble sign
 * when no value is given.
 */
package app.coupon.model

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.Promotion
import ru.jalnotro.core.domain.entity.coupon.CouponKind

data class AppCoupon(
    val id: String,
    val name: String?,
    val kind: CouponKind?,
    val icon: String?,
    val price: BigDecimal?,
    val isAvailable: Boolean?,
    val guide: String?,
    val application: CouponAppInfo?,
    val currency: String? = "₽",
    val promotion: Promotion?,
)
