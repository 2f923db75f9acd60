/*
 * Builds a shareable link to an app collection. It reads the current stand's domain once and puts
 * the collection id, the type and the optional enumerate and filters values into the query of a
 * collection path. It then asks the dynamic link generator to create the link, shortened only when
 * requested. The developer page on the same domain is given as the fallback.
 */
package ru.jalnotro.common.domain.usecase.deeplink

import android.net.Uri
import deeplink.GenerateAppsCollectionDeeplinkUseCase
import kotlinx.coroutines.flow.first
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase

class GenerateAppsCollectionDeeplinkUseCaseImpl(
    private val dynamicLinkRepository: DynamicLinkGenerator,
    private val getStandSetUseCase: GetStandSetUseCase,
) : GenerateAppsCollectionDeeplinkUseCase {
    override suspend fun generateAppsCollectionDeeplink(
        collectionId: String,
        collectionName: String,
        collectionType: String,
        shortened: Boolean,
        developerSlug: String?,
        isEnumerate: Boolean?,
        filtersType: String?,
    ): Uri {
        // first() suspends until the stand flow emits and then stops collecting, so each call uses
        // the stand selected at that moment.
        val stand = getStandSetUseCase.invoke().first()
        val host: String = stand.domain
        val path = listOf("collection")
        val query: List<Pair<String, String?>> = listOf(
            "collectionId" to collectionId,
            "collectionType" to collectionType,
            "isEnumerate" to isEnumerate?.toString(),
            "filtersType" to filtersType,
        )
        val deeplink = "https://$host/developer/$developerSlug"
        // Collections carry no title or description.
        return dynamicLinkRepository.createShortLink(
            pathSegments = path,
            // A query value that is null is left out of the link.
            queryParams = query.mapNotNull { (key, value) -> value?.let { key to it } },
            socialTitle = null,
            socialDescription = null,
            socialImage = null,
            shortenWithFirebase = shortened,
            fallbackLink = deeplink,
            authority = host,
        )
    }
}
