package ru.jalnotro.update.domain.usecase

import app.storage.api.SyncStateStorage
import usecases.UpdateBazarStorageUseCase

/**
 * Gives the screens the SyncStateStorage whose update status they follow.
 */
class UpdateBazarStorageUseCaseImpl(
    val updateBazarStorage: SyncStateStorage
): UpdateBazarStorageUseCase
