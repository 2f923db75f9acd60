package usecases

import app.domain.product.FeedContentPage

interface GetFeedPageUseCase {
    suspend fun getFeedPage(pageId: String): Result<FeedContentPage>
}
