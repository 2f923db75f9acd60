/*
 * Stores every active session the session provider emits into crash storage, collecting in a
 * coroutine launched in the given scope.
 */
package ru.telvolin.analytics.sdk.crashes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.LoggerProvider

private fun CrashesRepositoryImpl.startActiveSessionFlow(scope: CoroutineScope) {
    scope.launch {
        // An upstream error is logged and ends collection instead of propagating.
        sessionProvider
            .observeActiveSession()
            .catch { e -> LoggerProvider.error(TAG, "Crashes get session error", e) }
            .collect {
                crashStorage.saveSession(it)
            }
    }
}
