/*
 * Creates an APlusAppsPagingSource for a given APlusAppsRequest; the result is declared non-null.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.APlusAppsRequest;

import ru.jalnotro.product.data.paging.APlusAppsPagingSource;

public interface APlusAppsPagingSourceFactory {
    @NotNull
    APlusAppsPagingSource create(@NotNull APlusAppsRequest request);
}
