/*
 * Creates a FeedCatalogAppsPagingSource from a CatalogAppsRequest, the same request type that
 * CatalogAppsPagingSourceFactory takes.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.CatalogAppsRequest;

import ru.jalnotro.product.data.paging.FeedCatalogAppsPagingSource;

public interface FeedCatalogAppsPagingSourceFactory {
    @NotNull
    FeedCatalogAppsPagingSource create(@NotNull CatalogAppsRequest request);
}
