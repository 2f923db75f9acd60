package usecase

import androidx.paging.PagingData
import app.coupon.model.AppCoupon
import app.model4.CatalogCouponFilter
import kotlinx.coroutines.flow.Flow

interface GetCatalogCouponsUseCase {
    fun observeCatalogCoupons(appId: String, filter: CatalogCouponFilter): Flow<PagingData<AppCoupon>>
}
