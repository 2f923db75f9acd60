/*
 * Turns a uri into a DeeplinkAppDetails when its authority, lowercased, is in DeeplinkHosts and
 * its last path segment is "details" in any case. Any other uri yields null.
 */
package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import hosts.DeeplinkHosts
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppDetails
import ru.jalnotro.core.domain.entity.exception.WrongDeeplinkException

class DeeplinkAppDetailsHandler : DeeplinkHandler {
    override suspend fun handle(uri: Uri): Deeplink? {
        if (
            DeeplinkHosts.hosts.contains(uri.authority?.lowercase())
            && "details".equals(uri.lastPathSegment, ignoreCase = true)
        ) {
            // A missing or invalid appid throws WrongDeeplinkException instead of returning null,
            // because the uri has already matched this handler.
            val id = uri.getQueryParameter("appid")
                ?.validateId()
                ?: throw WrongDeeplinkException(uri)
            // An invalid appversionid is silently dropped to null, unlike appid. The token is
            // passed on without any check.
            val versionId = uri.getQueryParameter("appversionid")?.validateId()
            val token = uri.getQueryParameter("token")

            return DeeplinkAppDetails(id, versionId, token)
        } else {
            return null
        }
    }
}
