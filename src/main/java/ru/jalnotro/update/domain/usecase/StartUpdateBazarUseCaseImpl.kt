package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager
import usecases.StartDownloadAppBazarUseCase

/**
 * The manager is public because StartDownloadJalnoTroInBackgroundUseCaseImpl calls it directly.
 */
class StartUpdateBazarUseCaseImpl(
    val storeUpdateManager: StoreUpdateManager
) : StartDownloadAppBazarUseCase
