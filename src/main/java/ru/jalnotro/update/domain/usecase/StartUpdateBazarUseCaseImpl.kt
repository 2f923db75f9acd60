package ru.jalnotro.update.domain.usecase

import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import usecases.StartDownloadAppBazarUseCase

/**
 * The manager is public because StartDownloadJalnoTroInBackgroundUseCaseImpl calls it directly.
 */
class StartUpdateBazarUseCaseImpl(
    val storeUpdateManager: StoreUpdateManager
) : StartDownloadAppBazarUseCase {
    // Started in the manager's own scope: the screen that asks for it may be gone before the request is
    // enqueued (the regular update dialog dismisses itself right after the click).
    override fun invoke() {
        storeUpdateManager.scope.launch { storeUpdateManager.startDownload(isAutoUpdate = false) }
    }
}
