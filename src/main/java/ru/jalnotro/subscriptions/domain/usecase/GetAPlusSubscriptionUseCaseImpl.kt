package ru.jalnotro.subscriptions.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import java.math.BigDecimal
import java.util.Date
import ru.jalnotro.core.domain.entity.aplussubscription.Aplus
import ru.jalnotro.core.domain.entity.aplussubscription.AplusState
import ru.jalnotro.core.domain.entity.aplussubscription.AplusSubscriptionData

class GetAPlusSubscriptionUseCaseImpl {

    operator fun invoke(): Flow<SubscriptionData> = flow {
        throw IllegalStateException("Not implemented")
    }

    // Cold flow: each collection emits exactly one Result and completes. Every Date() is taken
    // when collection runs, so repeated collections give different timestamps.
    fun getAPlusSubscription(aplusPlanId: String): Flow<Result<AplusSubscriptionData>> = flow {
        emit(runCatching {
            AplusSubscriptionData(
                id = "",
                subscriptionData = null,
                aplusData = Aplus(
                    id = "",
                    description = "",
                    subscriptionAmount = BigDecimal.valueOf(0),
                    isEnabled = true,
                    aplusState = AplusState.AWAITING_PAYMENT,
                ),
                createDate = Date(),
                paymentDate = Date(),
                nextPaymentDate = Date(),
            )
        })
    }
}
