/*
 * Retrofit API with one suspend GET that sends the app's version code as a request header and
 * returns the parsed store-update response.
 */
package storeversion

import retrofit2.http.GET
import retrofit2.http.Header
import storeupdate.StoreVersionUpdateResponse

interface StoreVersionApi {

  @GET("/api/mobile/v1/store_versions/updates")
  suspend fun getStoreVersionUpdates(
    @Header("X-User-Store-Version-Number") versionCode: Int
  ): StoreVersionUpdateResponse
}
