/*
 * Loads one coupon by id as a cold flow that emits the mapped coupon once.
 */
package ru.jalnotro.product.domain.usecase.coupon

import api.ApplicationsApi
import app.coupon.model.AppCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapper.toCoupon
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecase.CouponInfoRepository

internal class GetCouponInfoUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
) : CouponInfoRepository {
    override fun observeCouponInfo(couponId: String): Flow<AppCoupon> = flow {
        // Mapping runs inside the catching block, and getOrThrow rethrows, so failures end this
        // flow with an error instead of emitting null.
        val coupon = safeLauncher.runSuspendCatching {
            toCoupon(productPublicApi.getCoupon(couponId))
        }.getOrThrow()

        emit(coupon)
    }
}
