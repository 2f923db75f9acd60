package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager

/**
 * Holds the StoreUpdateManager, whose startInstall the update screens call.
 */
class StoreUpdateManagerRefreshUseCaseImpl(
    val updateManager: StoreUpdateManager
)
