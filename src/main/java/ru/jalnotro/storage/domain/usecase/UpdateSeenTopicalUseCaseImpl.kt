/*
 * Records a seen topical item by putting its name into a StringStorage under its id. The put runs
 * inside the launcher's runSuspendCatching; the launcher is taken as SafeLauncherImpl but held as
 * the SafeLauncher interface.
 */
package ru.jalnotro.storage.domain.usecase

import mm.UpdateSeenTopicalUseCase
import app.storage.api.StringStorage
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.network.domain.SafeLauncherImpl

class UpdateSeenTopicalUseCaseImpl(
    private val seenTopicalStorage: StringStorage,
    safeLauncher: SafeLauncherImpl,
) : UpdateSeenTopicalUseCase {
    private val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun updateSeenTopical(id: String, name: String) {
        safeLauncher.runSuspendCatching {
            seenTopicalStorage.put(id, name)
        }
    }
}
