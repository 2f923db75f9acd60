/*
 * Loads the onboarding feed page and maps it into a FeedContentPage, with the safe launcher
 * turning caught errors into a failed Result.
 */
package ru.jalnotro.product.domain.usecase

import api.PagesApi
import app.domain.product.FeedContentPage
import app.mapper.toProductDetails
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetOnboardingFeedPageUseCase

class GetOnboardingFeedPageUseCaseImpl(
    private val feedPublicApi: PagesApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetOnboardingFeedPageUseCase {

    /**
     * The false argument to toProductDetails is passed unchanged. Errors from either the request
     * or the mapping end up in the Result.
     */
    override suspend operator fun invoke(): Result<FeedContentPage> = safeLauncher.runSuspendCatching {
        (feedPublicApi.getOnboardingPage()).toProductDetails(false)
    }
}
