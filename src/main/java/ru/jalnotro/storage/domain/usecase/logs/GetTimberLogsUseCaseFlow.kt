/*
 * Maps each file from the source flow to a FileProvider content URI, in source order.
 */
package ru.jalnotro.storage.domain.usecase.logs

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTimberLogsUseCaseFlow(
    private val source: Flow<File>,
    private val deps: GetTimberLogsDeps,
) : Flow<Uri> {
    override suspend fun collect(collector: FlowCollector<Uri>) {
        source.collect { file ->
            val uri = FileProvider.getUriForFile(
                deps.context,
                "${deps.context.packageName}.fileprovider",
                file
            )
            collector.emit(uri)
        }
    }
}
