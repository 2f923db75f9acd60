package ru.jalnotro.storage.domain.usecase.stand

import androidx.datastore.core.DataStore
import app.config.ApiEnvironment
import app.model2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The API stand (environment) stored in the stand-set data store. Nothing stored yet means
 * production.
 */
class GetStandSetUseCase(private val dataStore: DataStore<AppSettings>) {

    operator fun invoke(): Flow<ApiEnvironment> = flow {
        val stored = dataStore.data.first()
        if (stored.baseUrl.isEmpty()) {
            emitProdEnvironment()
        }
        dataStore.data.map { it.toApiEnvironment() }.collect { if (it != null) emit(it) }
    }

    fun getStandSet(): Flow<ApiEnvironment> = invoke()

    fun execute(): Flow<ApiEnvironment> = invoke()

    /** Base URL of the current stand. */
    suspend fun getUrl(): String = invoke().first().baseUrl

    private fun AppSettings.toApiEnvironment(): ApiEnvironment? {
        if (baseUrl.isEmpty()) return null
        val stored = ApiEnvironment(
            baseUrl = baseUrl,
            clientId = clientId,
            redirectWebSSOUrl = redirectWebSsoUrl,
            titleResId = title,
            isSandbox = mockMtsPayResponse,
            isDefault = fastAutoUpdate,
        )
        // A known stand is returned as its own instance, so list lookups find it.
        return ApiEnvironment.ApiEnvironmentList.environments.firstOrNull { it == stored } ?: stored
    }
}
