/*
 * Declares two calls in Kotlin suspend-function shape, each taking a Continuation last, that fetch
 * one page of a collection's applications and the collection's own information.
 */
package api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.data.response.ApplicationPagingResponse;
import app.data.response.AppsCollectionResponse;

public interface AppsCollectionApi {
    Object getAppsCollection(@NotNull String id, @NotNull String cursor, String q, int limit, @NotNull String sort, @NotNull Continuation<? super ApplicationPagingResponse> continuation);

    Object getAppsCollectionInfo(@NotNull String id, @NotNull Continuation<? super AppsCollectionResponse> continuation);
}
