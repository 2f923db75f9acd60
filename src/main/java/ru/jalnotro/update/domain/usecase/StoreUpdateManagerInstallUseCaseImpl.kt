package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager

/**
 * Holds a StoreUpdateManager privately and declares no members of its own.
 */
class StoreUpdateManagerInstallUseCaseImpl(
    private val storeUpdateManager: StoreUpdateManager
)
