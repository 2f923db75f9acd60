/*
 * Emits true whenever the stored count is 3 or more, for example false at 2 and true at 3.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.storage.api.TnpsDataSource

class ShouldShowWelcomePollUseCaseImpl(
    private val dataStorage: TnpsDataSource,
) {
    fun invoke(): Flow<Boolean> {
        return dataStorage.observeTnpsData().map { it.count >= 3 }
    }
}
