package usecases

import app.domain.product.FeedData

interface GetFeedContentUseCase {
    suspend fun getFeedContent(): Result<FeedData>
}
