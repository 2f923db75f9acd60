/*
 * Creates a CatalogCouponsPagingSource from a CatalogCouponsRequest; both the argument and the
 * result are declared non-null.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.CatalogCouponsRequest;

import ru.jalnotro.product.data.paging.CatalogCouponsPagingSource;

public interface CatalogCouponsPagingSourceFactory {
    @NotNull
    CatalogCouponsPagingSource create(@NotNull CatalogCouponsRequest request);
}
