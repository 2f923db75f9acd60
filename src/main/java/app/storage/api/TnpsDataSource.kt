/*
 * Exposes stored NumberEnterState as a Flow and saves it with a suspending call.
 */
package app.storage.api

import app.config.NumberEnterState
import kotlinx.coroutines.flow.Flow

interface TnpsDataSource {
	fun observeTnpsData(): Flow<NumberEnterState>
	suspend fun saveTnpsData(data: NumberEnterState)
}
