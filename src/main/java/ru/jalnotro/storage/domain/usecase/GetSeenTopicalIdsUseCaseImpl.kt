/*
 * Filters the given ids through the seen-topical string storage, wrapped in the safe launcher, and
 * returns an empty list whenever the launcher's result holds no value.
 */
package ru.jalnotro.storage.domain.usecase

import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.network.domain.SafeLauncherImpl
import app.storage.api.StringStorage
import usecases.GetSeenTopicalIdsUseCase

class GetSeenTopicalIdsUseCaseImpl(
    private val seenTopicalStorage: StringStorage,
    safeLauncher: SafeLauncherImpl
) : GetSeenTopicalIdsUseCase {

    /**
     * Keeps the implementation under the SafeLauncher interface type, so only interface members
     * are reachable.
     */
    private val safeLauncher: SafeLauncher = safeLauncher

    override suspend operator fun invoke(params: ArrayList<String>): List<String> {
        return safeLauncher.runSuspendCatching {
            seenTopicalStorage.filter(params)
        }.getOrNull() ?: emptyList()
    }
}
