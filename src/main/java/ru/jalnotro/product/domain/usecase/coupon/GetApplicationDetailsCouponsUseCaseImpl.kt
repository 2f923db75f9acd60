/*
 * Fetches an app's coupons once as a cold flow. The request runs through the safe launcher, the
 * response is mapped to coupons, and the result is emitted as a list, or as null when the list is
 * empty or the request fails.
 */
package ru.jalnotro.product.domain.usecase.coupon

import api.ApplicationsApi
import app.coupon.model.AppCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.mapper.toCouponList
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecase.GetApplicationDetailsCouponsUseCase

internal class GetApplicationDetailsCouponsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetApplicationDetailsCouponsUseCase {
    override fun observeApplicationCoupons(appId: String, size: Int): Flow<List<AppCoupon>?> = flow {
        // getOrThrow rethrows a captured failure so that the catch operator below can turn it into
        // a null emission.
        val response = safeLauncher.runSuspendCatching {
            productPublicApi.getCoupons(appId, size, null, null)
        }.getOrThrow()
        // ifEmpty turns zero coupons into null, so callers get the same null for "no coupons" and
        // for an error.
        val coupons = toCouponList(response.results).ifEmpty { null }

        emit(coupons)
    }.catch { emit(null) } // any failure is reported as "no coupons"
}
