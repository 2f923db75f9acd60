/*
 * Builds a paged stream of an app's catalog coupons, sorted by the filter's orderBy enum name.
 * Page size is taken from the catalog apps use case, so both lists load pages of the same size.
 */
package ru.jalnotro.product.domain.usecase.coupon

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model4.CatalogCouponFilter
import app.coupon.model.AppCoupon
import kotlinx.coroutines.flow.Flow
import app.paging.CatalogCouponsPagingSourceFactory
import app.request.CatalogCouponsRequest
import usecase.GetCatalogCouponsUseCase
import ru.jalnotro.product.domain.usecase.catalog.GetCatalogAppsUseCaseImpl

internal class GetCatalogCouponsUseCaseImpl(
    private val pagingFactory: CatalogCouponsPagingSourceFactory,
) : GetCatalogCouponsUseCase {
    /**
     * appId and filter are captured once. Every source the Pager recreates uses the same request,
     * so a different sort order needs a new call.
     */
    override fun observeCatalogCoupons(
        appId: String,
        filter: CatalogCouponFilter,
    ): Flow<PagingData<AppCoupon>> = Pager(
        config = PagingConfig(
            pageSize = GetCatalogAppsUseCaseImpl.PAGE_SIZE,
        ),
        pagingSourceFactory = {
            pagingFactory.create(
                CatalogCouponsRequest(
                    appId,
                    filter.orderBy.name,
                )
            )
        }).flow
}
