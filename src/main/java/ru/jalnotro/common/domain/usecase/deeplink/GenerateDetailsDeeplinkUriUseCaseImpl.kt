/*
 * Builds a shareable link to an app's details screen. It reads the stand's domain once and puts
 * the app id into the query under the key appid. The caller's title and description form the
 * social preview, and the app's page on that domain is the fallback link.
 */
package ru.jalnotro.common.domain.usecase.deeplink

import android.net.Uri
import deeplink.GenerateDetailsDeeplinkUriUseCase
import kotlinx.coroutines.flow.first
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase

class GenerateDetailsDeeplinkUriUseCaseImpl(
    private val dynamicLinkRepository: DynamicLinkGenerator,
    private val getStandSetUseCase: GetStandSetUseCase,
) : GenerateDetailsDeeplinkUriUseCase {
    override suspend fun generateDetailsDeeplinkUri(
        appId: String,
        appName: String?,
        description: String?,
        title: String?,
        shortened: Boolean,
        appSlug: String?,
    ): Uri {
        val stand = getStandSetUseCase.invoke().first()
        val host: String = stand.domain
        val path = listOf("details")
        val query = listOf(
            "appid" to appId
        )
        val deeplink = "https://$host/apps/$appSlug"

        return dynamicLinkRepository.createShortLink(
            pathSegments = path,
            // A query value that is null is left out of the link.
            queryParams = query.mapNotNull { (key, value) -> value?.let { key to it } },
            socialTitle = title,
            socialDescription = description,
            socialImage = null,
            shortenWithFirebase = shortened,
            fallbackLink = deeplink,
            authority = host,
        )
    }
}
