package ru.jalnotro.storage.domain.usecase.logs

import android.content.Context
import logging.HttpLogManager
import ru.jalnotro.storage.domain.manager.HttpLogManagerImpl

class GetLogsUseCaseDeps(
    val context: Context,
    httpLogManager: HttpLogManagerImpl,
) {
    /**
     * Exposes the implementation only through its HttpLogManager interface type.
     */
    val httpLogManager: HttpLogManager = httpLogManager

    /** The log archive as a content URI that other apps may read. */
    operator fun invoke() = GetLogsUseCaseFlow(httpLogManager.getLogs(), this)
}
