/*
 * Acts as an inert WebSessionProvider: each refresh returns a new default Session, both query
 * lookups return an empty string whatever the key or url, and the two observed flows never emit.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionController : WebSessionProvider {
    override suspend fun refreshWebSession(isCheckValid: Boolean): Session {
        return Session()
    }

    init {
        Logger.v("SESSION", "Init empty controller")
    }

    override fun observeSessionId() = sessionFlow
    override fun observeWebSessionQuery() = urlFlow
    override suspend fun getWebSessionQueryItemAsync(key: String): String = ""
    override fun getWebSessionQueryItemBlocking(url: String): String = ""
    /**
     * Only the read-only view of each MutableSharedFlow is kept, so nothing can emit into it and
     * collectors just wait.
     */
    private val urlFlow: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()
    private val sessionFlow: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()
}
