package ru.jalnotro.subscriptions.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData

class GetAPlusSubscriptionUseCaseImpl {

    operator fun invoke(): Flow<SubscriptionData> = flow {
        throw IllegalStateException("Not implemented")
    }
}
