/*
 * Creates an AppsCollectionPagingSource from an AppsCollectionRequest; both the argument and the
 * result are declared non-null.
 */
package app.paging;

import org.jetbrains.annotations.NotNull;

import app.request.AppsCollectionRequest;

import ru.jalnotro.product.data.paging.AppsCollectionPagingSource;

public interface AppsCollectionPagingSourceFactory {
    @NotNull
    AppsCollectionPagingSource create(@NotNull AppsCollectionRequest request);
}
