/*
 * Loads a single page by id and maps it with `toProductDetails(false)`, the same flag the feed
 * uses for plain page blocks. The call runs inside `safeLauncher.runSuspendCatching`, which
 * supplies the returned `Result`.
 */
package ru.jalnotro.product.domain.usecase

import api.PagesApi
import app.domain.product.FeedContentPage
import app.mapper.toProductDetails
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetFeedPageUseCase

class GetFeedPageUseCaseImpl(
    private val feedPublicApi: PagesApi,
    private val safeLauncher: SafeLauncherImpl
) : GetFeedPageUseCase {

    override suspend fun getFeedPage(pageId: String): Result<FeedContentPage> {
        return safeLauncher.runSuspendCatching {
            (feedPublicApi.getPage(pageId)).toProductDetails(false)
        }
    }
}
