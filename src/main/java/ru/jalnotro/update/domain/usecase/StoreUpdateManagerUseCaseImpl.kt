package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager

/**
 * Holds the StoreUpdateManager, whose allowAutoInstall the main screen sets.
 */
class StoreUpdateManagerUseCaseImpl(
    val repository: StoreUpdateManager
)
