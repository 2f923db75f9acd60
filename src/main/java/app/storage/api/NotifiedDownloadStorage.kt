package app.storage.api

import kotlinx.coroutines.flow.Flow

interface NotifiedDownloadStorage {

    suspend fun save(packageName: String)

    /**
     * Unlike save, remove is a plain call, not a suspending one.
     */
    fun remove(packageName: String)

    fun getNotifiedFlow(): Flow<List<String>>
}
