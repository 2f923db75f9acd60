/*
 * Runs the manager's suspended-subscription count as one step of profile loading, inside
 * safeLauncher.runSuspendCatching. It returns nothing, so callers can't see whether the count
 * succeeded.
 */
package ru.jalnotro.subscriptions.domain.usecase

import usecases.LoadProfileUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.subscriptions.domain.manager.SubscriptionsManager

class CheckIssuesSubscriptionsCountUseCaseImpl(
    private val subscriptionsManager: SubscriptionsManager,
    private val safeLauncher: SafeLauncherImpl
) : LoadProfileUseCase {

    override suspend operator fun invoke() {
        safeLauncher.runSuspendCatching {
            subscriptionsManager.checkIssuesCount()
        }
    }
}
