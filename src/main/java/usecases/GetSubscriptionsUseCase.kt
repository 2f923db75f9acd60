package usecases

import ru.jalnotro.core.domain.entity.subscription.SubscriptionData

interface GetSubscriptionsUseCase {
    suspend fun getSubscriptions(): Result<List<SubscriptionData>>
}
