/*
 * Turns a uri into a DeeplinkArticle when its authority, lowercased, is in DeeplinkHosts and its
 * last path segment is "article" in any case. Any other uri yields null.
 */
package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import hosts.DeeplinkHosts
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkArticle
import ru.jalnotro.core.domain.entity.exception.WrongDeeplinkException

class DeeplinkArticleHandler : DeeplinkHandler {
    override suspend fun handle(uri: Uri): Deeplink? {
        if (
            DeeplinkHosts.hosts.contains(uri.authority?.lowercase())
            && "article".equals(uri.lastPathSegment, ignoreCase = true)
        ) {
            // A missing or invalid articleId throws WrongDeeplinkException.
            val articleId = uri.getQueryParameter("articleId")
                ?.validateId()
                ?: throw WrongDeeplinkException(uri)
            // The name and type are optional and unchecked, so either may be null or hold any
            // text.
            val articleName = uri.getQueryParameter("articleName")
            val articleType = uri.getQueryParameter("articleType")

            return DeeplinkArticle(articleId, articleName, articleType)
        } else {
            return null
        }
    }
}
