package usecase

import app.coupon.model.AppCoupon
import kotlinx.coroutines.flow.Flow

interface GetApplicationDetailsCouponsUseCase {
    fun observeApplicationCoupons(appId: String, size: Int): Flow<List<AppCoupon>?>
}
