/*
 * Reads the current stored remote config once and maps it to the settings model, with both the
 * read and the mapping run inside the safe launcher's catching call.
 */
package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import app.storage.tasks.RemoteSettingsMapper
import kotlinx.coroutines.flow.first
import app.model2.RemoteAppConfig
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecase.GetRemoteSettingsUseCase

class GetRemoteSettingsUseCaseImpl(
    private val datastore: DataStore<RemoteAppConfig>,
    private val safeLauncher: SafeLauncherImpl,
) : GetRemoteSettingsUseCase {
    override suspend fun fetchSettings() = safeLauncher.runSuspendCatching {
        // first() takes one snapshot and stops collecting, so later DataStore changes are not
        // seen.
        val storedConfig = datastore.data.first()
        RemoteSettingsMapper.map(storedConfig)
    }
}
