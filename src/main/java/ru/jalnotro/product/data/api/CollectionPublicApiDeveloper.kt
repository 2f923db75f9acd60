/*
 * Binds AppsCollectionApi to a company instead of a collection: the id argument goes out as the
 * company_id query parameter on the for_company endpoints. A null distribution_model is left out
 * of the query, while size and cursor are always sent.
 */
package ru.jalnotro.product.data.api

import androidx.annotation.Keep
import api.AppsCollectionApi
import app.data.response.ApplicationPagingResponse
import app.data.response.AppsCollectionResponse
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface CollectionPublicApiDeveloper: AppsCollectionApi {
    @GET("/api/mobile/v1/collections/for_company/applications")
    override suspend fun getAppsCollection(
        @Query("company_id") id: String,
        @Query("type") typeName: String,
        @Query("distribution_model") distributionModel: String?,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): ApplicationPagingResponse

    @GET("/api/mobile/v1/collections/for_company")
    override suspend fun getAppsCollectionInfo(@Query("company_id") id: String): AppsCollectionResponse
}
