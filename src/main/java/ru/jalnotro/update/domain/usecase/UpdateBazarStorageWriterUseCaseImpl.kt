package ru.jalnotro.update.domain.usecase

import app.storage.api.SyncStateStorage

/**
 * Holds a SyncStateStorage privately and declares no members of its own.
 */
class UpdateBazarStorageWriterUseCaseImpl(
    private val updateBazarStorage: SyncStateStorage
)
