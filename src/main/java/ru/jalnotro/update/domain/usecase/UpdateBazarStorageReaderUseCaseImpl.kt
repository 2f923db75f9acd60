package ru.jalnotro.update.domain.usecase

import app.storage.api.SyncStateStorage

/**
 * Holds a SyncStateStorage privately and declares no members of its own.
 */
class UpdateBazarStorageReaderUseCaseImpl(
    private val updateBazarStorage: SyncStateStorage
)
