package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager

/**
 * Holds the StoreUpdateManager, whose updateState the screens follow.
 */
class StoreUpdateManagerInstallUseCaseImpl(
    val updateManager: StoreUpdateManager
)
