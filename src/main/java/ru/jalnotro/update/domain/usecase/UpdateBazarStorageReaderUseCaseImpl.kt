package ru.jalnotro.update.domain.usecase

import app.storage.api.SyncStateStorage

/**
 * Gives the home screen the SyncStateStorage whose notified versions it records.
 */
class UpdateBazarStorageReaderUseCaseImpl(
    val updateBazarStorage: SyncStateStorage
)
