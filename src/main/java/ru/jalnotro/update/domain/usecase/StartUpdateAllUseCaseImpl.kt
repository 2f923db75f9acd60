/*
 * Forwards an update-all request to UpdatesManager with the My Apps screen name and returns
 * whatever startUpdateAll returns.
 */
package ru.jalnotro.update.domain.usecase

import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.update.domain.manager.UpdatesManager
import updates.UpdateAllAppsUseCase

class StartUpdateAllUseCaseImpl(
    private val updatesManager: UpdatesManager
) : UpdateAllAppsUseCase {

    override suspend fun invoke(initialScreenName: ScreenName.MyApps) =
        updatesManager.startUpdateAll(initialScreenName)
}
