/*
 * UI state for a coupon promotion block, holding an optional title, description and action text.
 */
package action

import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionAction
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionDescription
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionTitle

/**
 * Every field defaults to null, so a state can be built with only the parts that are known.
 */
data class CouponPromotionUiState(
    val title: CouponPromotionTitle? = null,
    val description: CouponPromotionDescription? = null,
    val actionText: CouponPromotionAction? = null,
)
