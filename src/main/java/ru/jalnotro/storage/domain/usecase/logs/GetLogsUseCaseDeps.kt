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
}
