package ru.jalnotro.product.data.api

import androidx.annotation.Keep
import api.AppsCollectionApi
import app.data.response.ApplicationPagingResponse
import app.data.response.AppsCollectionResponse
import kk.f_2
import kk.s_2
import kk.t_2

/**
 * Addressed by collection id, which fills the {collection_id} segment. Paging arguments go out as
 * type, distribution_model, size and cursor.
 */
@Keep
interface CollectionPossibleApiDefault: AppsCollectionApi {
    @f_2("/api/mobile/v1/collections/{collection_id}/applications")
    override suspend fun getAppsCollection(
        @s_2("collection_id") id: String,
        @t_2("type") typeName: String,
        @t_2("distribution_model") distributionModel: String?,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String
    ): ApplicationPagingResponse

    @f_2("/api/mobile/v1/collections/{collection_id}")
    override suspend fun getAppsCollectionInfo(@s_2("collection_id") id: String): AppsCollectionResponse
}
