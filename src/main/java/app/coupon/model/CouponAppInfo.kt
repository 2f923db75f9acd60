/*
 * Describes the application linked to a coupon; only its name may be null.
 */
package app.coupon.model

import ru.jalnotro.core.domain.entity.ApplicationType

data class CouponAppInfo(
    val id: String,
    val name: String?,
    val applicationType: ApplicationType,
)
