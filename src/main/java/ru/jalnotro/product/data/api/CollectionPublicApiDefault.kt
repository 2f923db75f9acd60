/*
 * Retrofit interface for the mobile collections endpoints. One call fetches a collection's info by
 * id. The other fetches one page of that collection's applications, filtered by type and
 * distribution model and paged by size and cursor.
 */
package ru.jalnotro.product.data.api

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.jalnotro.product.data.entity.AppsPage
import ru.jalnotro.product.data.entity.CollectionInfo

/**
 * Keeps the code shrinker from removing or renaming this interface, which Retrofit reads at
 * runtime.
 */
@Keep
interface CollectionPublicApiDefault : CollectionPublicApi {
    @GET("/api/mobile/v1/collections/{collection_id}")
    override suspend fun getAppsCollectionInfo(
        @Path("collection_id") id: String
    ): CollectionInfo

    @GET("/api/mobile/v1/collections/{collection_id}/applications")
    override suspend fun getAppsCollection(
        @Path("collection_id") id: String,
        @Query("type") typeName: String,
        @Query("distribution_model") distributionModel: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String,
    ): AppsPage
}
