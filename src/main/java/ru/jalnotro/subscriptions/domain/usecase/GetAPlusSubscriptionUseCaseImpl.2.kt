package ru.jalnotro.subscriptions.domain.usecase

import aplus.GetAPlusSubscriptionUseCase
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.aplussubscription.Aplus
import ru.jalnotro.core.domain.entity.aplussubscription.AplusSubscriptionData

internal class GetAPlusSubscriptionUseCaseImpl : GetAPlusSubscriptionUseCase {

    override fun getAPlusSubscription(aplusPlanId: String): Flow<Result<AplusSubscriptionData>> {
        // Cold flow: each collection emits exactly one Result and completes. Every Date() is taken
        // when collection runs, so repeated collections give different timestamps.
        return flow {
            val result = runCatching {
                AplusSubscriptionData(
                    id = "",
                    subscriptionData = null,
                    aplusData = Aplus(
                        id = "",
                        description = "",
                        subscriptionAmount = BigDecimal.valueOf(0),
                        isEnabled = true,
                        aplusState = ru.jalnotro.core.domain.entity.aplussubscription.AplusState.AWAITING_PAYMENT,
                    ),
                    createDate = Date(),
                    paymentDate = Date(),
                    nextPaymentDate = Date(),
                )
            }
            emit(result)
        }
    }
}
