/*
 * Counts the user's subscriptions that are in Suspended status and stores that number through the
 * update use case. The update is skipped when there is no user or the list can't be loaded.
 */
package ru.jalnotro.subscriptions.domain.manager

import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.storage.domain.usecase.UpdateIssueSubscriptionsCountUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl

class SubscriptionsManager(
    private val getCurrentUserUseCase: GetUserUseCaseImpl,
    private val updateIssueSubscriptionsCountUseCase: UpdateIssueSubscriptionsCountUseCaseImpl,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl
) {

    suspend fun checkIssuesCount() {
        val user = getCurrentUserUseCase.getUser()
        // A null user or a null userId stops here, leaving the stored count as it was.
        val userId = user?.userId ?: return

        val subscriptions = getSubscriptionsUseCase.getSubscriptions().getOrNull() ?: return

        // For the statuses Active, Suspended, Suspended this gives 2.
        val suspendedSubscriptions = subscriptions.count { it.status == SubscriptionStatus.Suspended }

        updateIssueSubscriptionsCountUseCase.updateIssueSubscriptionsCount(suspendedSubscriptions)
    }
}
