package storeversion

import kk.f_2
import kk.i_2
import storeupdate.StoreVersionUpdateResponse

/**
 * Suspend function, callable only from a coroutine or another suspend function.
 */
interface StoreVersionApi {

  @f_2("/api/mobile/v1/store_versions/updates")
  suspend fun getStoreVersionUpdates(
    @i_2("X-User-Store-Version-Number") versionCode: Int
  ): StoreVersionUpdateResponse
}
