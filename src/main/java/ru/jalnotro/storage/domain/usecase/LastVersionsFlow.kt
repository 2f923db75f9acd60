/*
 * Turns a flow of LastVersionDb lists into a flow of AppInfo lists by collecting upstream through
 * LastVersionsCollector on each collect call.
 */
package ru.jalnotro.storage.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.app.AppInfo
import app.data.db.LastVersionDb

class LastVersionsFlow(
    private val upstream: Flow<List<LastVersionDb>>
) : Flow<List<AppInfo>> {
    override suspend fun collect(collector: FlowCollector<List<AppInfo>>) {
        upstream.collect(LastVersionsCollector(collector))
    }
}
