package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.StoreUpdateManager

/**
 * Holds the StoreUpdateManager, whose cancelDownload the critical update screen calls.
 */
class StoreUpdateManagerCheckUseCaseImpl(
    val repository: StoreUpdateManager
)
