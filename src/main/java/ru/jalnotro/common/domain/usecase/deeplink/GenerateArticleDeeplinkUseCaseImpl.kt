/*
 * Builds a shareable link to an article on the current stand's domain. The article path carries
 * the id, the name and the optional type as query parameters. The caller's title and description
 * become the social preview, and a collection page on the same domain is the fallback. The
 * generator shortens the link only when shortened is true.
 */
package ru.jalnotro.common.domain.usecase.deeplink

import android.net.Uri
import deeplink.GenerateArticleDeeplinkUseCase
import kotlinx.coroutines.flow.first
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase

class GenerateArticleDeeplinkUseCaseImpl(
    private val dynamicLinkRepository: DynamicLinkGenerator,
    private val getStandSetUseCase: GetStandSetUseCase,
) : GenerateArticleDeeplinkUseCase {
    override suspend fun generateArticleDeeplink(
        articleId: String,
        articleName: String,
        articleType: String?,
        shortened: Boolean,
        title: String?,
        description: String?,
        collectionSlug: String?,
    ): Uri {
        // Only the first emitted stand is read, so a later stand change does not alter a link
        // already being built.
        val stand = getStandSetUseCase.invoke().first()
        val host: String = stand.domain
        val path = listOf("article")
        // articleType may be null; such a pair is left out of the link below.
        val query = listOf(
            "articleId" to articleId,
            "articleName" to articleName,
            "articleType" to articleType,
        )
        return dynamicLinkRepository.createShortLink(
            pathSegments = path,
            // A query value that is null is left out of the link.
            queryParams = query.mapNotNull { (key, value) -> value?.let { key to it } },
            socialTitle = title,
            socialDescription = description,
            socialImage = null,
            shortenWithFirebase = shortened,
            fallbackLink = "https://$host/collections/$collectionSlug",
            authority = host,
        )
    }
}
