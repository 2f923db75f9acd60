/*
 * Turns a deeplink Uri into a Deeplink by trying the injected handlers in list order and returning
 * the first non-null result.
 */
package ru.jalnotro.product.domain.usecase

import android.net.Uri
import deeplinkparsing.DeeplinkParser
import logging.AppLogger
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.product.domain.deeplink.DeeplinkHandler

class ParseDeeplinkUseCaseImpl(
    private val handlers: List<DeeplinkHandler>,
) : DeeplinkParser {
    override suspend fun parse(uri: Uri?): Deeplink? {
        if (uri == null) return null

        for (handler in handlers) {
            // A handler that throws is logged and treated like one that returned null, so later
            // handlers still get the uri.
            val result = runCatching { handler.handle(uri) }
            result.exceptionOrNull()?.let { e -> AppLogger.error(e, "Failed to parse deeplink") }
            val deeplink = result.getOrNull()
            if (deeplink != null) return deeplink
        }

        AppLogger.info("Didn't find a deeplink handler for $uri")
        return null
    }
}
