/*
 * Maps each file from the source flow to a FileProvider content URI, emitting one value per source
 * value in the same order.
 */
package ru.jalnotro.storage.domain.usecase.logs

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetLogsUseCaseFlow(
    private val source: Flow<File?>,
    private val deps: GetLogsUseCaseDeps,
) : Flow<Uri?> {
    override suspend fun collect(collector: FlowCollector<Uri?>) {
        source.collect { file ->
            val uri = file?.let {
                FileProvider.getUriForFile(
                    deps.context,
                    "${deps.context.packageName}.fileprovider",
                    it
                )
            }
            collector.emit(uri)
        }
    }
}
