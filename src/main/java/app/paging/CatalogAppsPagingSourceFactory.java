/*
 * Creates a CatalogAppsPagingSource from a CatalogAppsRequest; both the argument and the result
 * are declared non-null.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.CatalogAppsRequest;

import ru.jalnotro.product.data.paging.CatalogAppsPagingSource;

public interface CatalogAppsPagingSourceFactory {
    @NotNull
    CatalogAppsPagingSource create(@NotNull CatalogAppsRequest request);
}
