/*
 * Converts each emitted list of DownloadNotifiedDb rows into a list of NotifiedApp that keeps only
 * packageName, then forwards it.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.DownloadNotifiedDb
import kotlinx.coroutines.flow.FlowCollector
import app.model3.NotifiedApp

internal class NotifiedCollector(
    private val collector: FlowCollector<List<NotifiedApp>>
): FlowCollector<List<DownloadNotifiedDb>> {

    override suspend fun emit(value: List<DownloadNotifiedDb>) {

        // An empty list maps to an empty list and is still emitted.
        val notifiedApps = value.map { dbModel ->
            NotifiedApp(
                packageName = dbModel.packageName
            )
        }

        collector.emit(notifiedApps)
    }
}
