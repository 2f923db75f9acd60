/*
 * Exposes a flow of DownloadNotifiedDb lists as NotifiedApp lists: each collect subscribes to the
 * wrapped flow through a new NotifiedCollector that does the mapping.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.DownloadNotifiedDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model3.NotifiedApp

internal class NotifiedFlow(
    private val flow: Flow<List<DownloadNotifiedDb>>,
): Flow<List<NotifiedApp>> {

    override suspend fun collect(collector: FlowCollector<List<NotifiedApp>>) {
        flow.collect(
            NotifiedCollector(collector = collector)
        )
    }
}
