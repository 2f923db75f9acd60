package ru.jalnotro.subscriptions.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import java.math.BigDecimal
import java.util.Date
import ru.jalnotro.core.domain.entity.aplussubscription.Aplus
import ru.jalnotro.core.domain.entity.aplussubscription.AplusState
import ru.jalnotro.core.domain.entity.aplussubscription.AplusSubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus

class GetAPlusSubscriptionUseCaseImpl(
    private val getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl,
) {

    /** The user's A+ subscription; fails when the request fails or the user has none. */
    operator fun invoke(): Flow<SubscriptionData> = flow {
        emit(aPlusSubscriptions().first())
    }

    // Cold flow: each collection asks the store once and emits one Result. Without an A+ order
    // for the plan, subscriptionData is null and the dates are the time of collection.
    fun getAPlusSubscription(aplusPlanId: String): Flow<Result<AplusSubscriptionData>> = flow {
        emit(runCatching {
            val data = aPlusSubscriptions().firstOrNull { it.subscriptionId == aplusPlanId }
            AplusSubscriptionData(
                id = data?.orderId ?: "",
                subscriptionData = data,
                aplusData = Aplus(
                    id = aplusPlanId,
                    description = data?.name ?: "",
                    subscriptionAmount = data?.price ?: BigDecimal.valueOf(0),
                    isEnabled = data?.status == SubscriptionStatus.Active,
                    aplusState = AplusState.AWAITING_PAYMENT,
                ),
                createDate = Date(),
                paymentDate = data?.lastPaymentDate ?: Date(),
                nextPaymentDate = data?.nextPaymentDate ?: Date(),
            )
        })
    }

    private suspend fun aPlusSubscriptions() =
        getSubscriptionsUseCase.getSubscriptions().getOrThrow().filter { it.type == SubscriptionDataType.APlus }
}
