package usecases

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType

interface GetSubscriptionUseCase {
    fun getSubscription(orderId: String, subscriptionId: String, type: SubscriptionDataType): Flow<Result<SubscriptionData?>>
}
