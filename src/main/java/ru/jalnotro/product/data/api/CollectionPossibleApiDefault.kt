/*
 * Binds AppsCollectionApi to a single collection whose id goes in the URL path, for both its paged
 * application list and its info. Retrofit drops a null distribution_model from the query, while
 * size and cursor are always sent.
 */
package ru.jalnotro.product.data.api

import androidx.annotation.Keep
import api.AppsCollectionApi
import app.data.response.ApplicationPagingResponse
import app.data.response.AppsCollectionResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface CollectionPossibleApiDefault: AppsCollectionApi {
    @GET("/api/mobile/v1/collections/{collection_id}/applications")
    override suspend fun getAppsCollection(
        @Path("collection_id") id: String,
        @Query("type") typeName: String,
        @Query("distribution_model") distributionModel: String?,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): ApplicationPagingResponse

    @GET("/api/mobile/v1/collections/{collection_id}")
    override suspend fun getAppsCollectionInfo(@Path("collection_id") id: String): AppsCollectionResponse
}
