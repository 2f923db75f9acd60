package ru.jalnotro.update.domain.usecase

import ru.jalnotro.update.domain.manager.UpdatesManager
import updates.UpdatesManagerUseCase

/**
 * Gives the screens the UpdatesManager, whose updateStates they follow.
 */
class UpdatesManagerUseCaseImpl(
    val updatesManager: UpdatesManager
) : UpdatesManagerUseCase
