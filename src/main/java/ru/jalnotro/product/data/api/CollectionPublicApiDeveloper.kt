package ru.jalnotro.product.data.api

import androidx.annotation.Keep
import api.AppsCollectionApi
import app.data.response.ApplicationPagingResponse
import app.data.response.AppsCollectionResponse
import kk.f_2
import kk.t_2

/**
 * Same contract as the collection-id variant, but the id is a company id sent as company_id, and
 * both calls use the for_company endpoints.
 */
@Keep
interface CollectionPublicApiDeveloper: AppsCollectionApi {
    @f_2("/api/mobile/v1/collections/for_company/applications")
    override suspend fun getAppsCollection(
        @t_2("company_id") id: String,
        @t_2("type") typeName: String,
        @t_2("distribution_model") distributionModel: String?,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String
    ): ApplicationPagingResponse

    @f_2("/api/mobile/v1/collections/for_company")
    override suspend fun getAppsCollectionInfo(@t_2("company_id") id: String): AppsCollectionResponse
}
