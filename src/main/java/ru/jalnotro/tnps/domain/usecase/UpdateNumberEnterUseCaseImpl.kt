/*
 * Raises a stored number-enter counter by one, reading the data source's current state once and
 * saving a new state.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.flow.first
import app.storage.api.TnpsDataSource
import app.config.NumberEnterState
import usecase.UpdateNumberEnterUseCase

class UpdateNumberEnterUseCaseImpl(
    private val dataStorage: TnpsDataSource
): UpdateNumberEnterUseCase {

    override suspend fun incrementEnterNumber() {
        // A null current state counts as 0, so a first call saves count 1.
        dataStorage.observeTnpsData().first().let { currentData ->
            dataStorage.saveTnpsData(NumberEnterState(count = (currentData?.count ?: 0) + 1))
        }
    }

}
