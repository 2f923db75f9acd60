package ru.jalnotro.purchase.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.coupon.PromotionExtra

interface GetFreeCouponUseCase {
    operator fun invoke(couponId: String): Flow<PromotionExtra>
}
