package ru.jalnotro.update.domain.usecase

import app.storage.api.SyncStateStorage
import usecases.UpdateBazarStorageUseCase

/**
 * Has no body, so UpdateBazarStorageUseCase must implement all of its members itself.
 */
class UpdateBazarStorageUseCaseImpl(
    private val updateBazarStorage: SyncStateStorage
): UpdateBazarStorageUseCase
