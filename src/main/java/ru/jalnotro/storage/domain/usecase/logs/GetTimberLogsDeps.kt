package ru.jalnotro.storage.domain.usecase.logs

import android.content.Context
import km.TimberLogManager
import ru.jalnotro.storage.domain.manager.TimberLogManagerImpl

class GetTimberLogsDeps(
    val context: Context,
    timberLogManager: TimberLogManagerImpl,
) {
    /**
     * Exposes the implementation only through its TimberLogManager interface type.
     */
    val timberLogManager: TimberLogManager = timberLogManager

    /** The log archive as a content URI that other apps may read. */
    operator fun invoke() = GetTimberLogsUseCaseFlow(timberLogManager.getTimberLogs(), this)
}
