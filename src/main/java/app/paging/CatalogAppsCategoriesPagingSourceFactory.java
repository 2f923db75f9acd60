/*
 * Creates a CatalogAppsCategoriesPagingSource from a CatalogAppsCategoriesRequest; both the
 * argument and the result are declared non-null.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.CatalogAppsCategoriesRequest;

import ru.jalnotro.product.data.paging.CatalogAppsCategoriesPagingSource;

public interface CatalogAppsCategoriesPagingSourceFactory {
    @NotNull
    CatalogAppsCategoriesPagingSource create(@NotNull CatalogAppsCategoriesRequest request);
}
