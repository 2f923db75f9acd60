package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.UpdatesManager
import updates.UpdatesManagerUseCase

/**
 * Has no body, so UpdatesManagerUseCase must implement all of its members itself.
 */
class UpdatesManagerUseCaseImpl(
    private val updatesManager: UpdatesManager
) : UpdatesManagerUseCase
