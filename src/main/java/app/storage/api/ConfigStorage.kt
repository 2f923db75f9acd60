package app.storage.api

import app.config.ApiEnvironment

interface ConfigStorage {

    /**
     * Suspends until the stand setting is saved.
     */
    suspend fun save(config: ApiEnvironment)
}
