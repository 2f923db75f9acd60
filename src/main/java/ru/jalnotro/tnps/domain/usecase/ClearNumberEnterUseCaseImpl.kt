/*
 * Resets the stored number-entry counter to zero, but only when stored data already exists.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.flow.firstOrNull
import tnpsdomain.ClearNumberEnterUseCase
import app.config.NumberEnterState
import app.storage.api.TnpsDataSource

class ClearNumberEnterUseCaseImpl(
    private val dataStorage: TnpsDataSource,
) : ClearNumberEnterUseCase {

    override suspend fun invoke() {
        // Reads only the first emission, and an empty flow or a null first value leaves storage
        // unchanged.
        if (dataStorage.observeTnpsData().firstOrNull() == null) return
        dataStorage.saveTnpsData(NumberEnterState(count = 0))
    }
}
