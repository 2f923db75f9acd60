package usecase

import app.coupon.model.AppCoupon
import kotlinx.coroutines.flow.Flow

interface CouponInfoRepository {
    fun observeCouponInfo(couponId: String): Flow<AppCoupon>
}
