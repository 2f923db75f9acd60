package usecases

import ru.jalnotro.core.domain.entity.subscription.SubscriptionData

interface GetSdkSubscriptionUseCase {
    suspend fun getSdkSubscription(appId: String, subscriptionId: String): Result<SubscriptionData?>
}
