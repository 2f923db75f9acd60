/*
 * Turns a uri into a DeeplinkWebGamesCatalog when its authority, lowercased, is in DeeplinkHosts
 * and its last path segment is "webGames" in any case.
 */
package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import hosts.DeeplinkHosts
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkWebGamesCatalog

class DeeplinkWebGamesHandler : DeeplinkHandler {
    override suspend fun handle(uri: Uri): Deeplink? {
        if (
            DeeplinkHosts.hosts.contains(uri.authority?.lowercase())
            && "webGames".equals(uri.lastPathSegment, ignoreCase = true)
        ) {
            // The categoryId is optional. Missing or invalid values become null and never throw.
            val categoryId = uri.getQueryParameter("categoryId")?.validateId()

            return DeeplinkWebGamesCatalog(categoryId)
        } else {
            return null
        }
    }
}
