package usecases

import app.domain.product.FeedContentPage

interface GetOnboardingFeedPageUseCase {
    suspend operator fun invoke(): Result<FeedContentPage>
}
