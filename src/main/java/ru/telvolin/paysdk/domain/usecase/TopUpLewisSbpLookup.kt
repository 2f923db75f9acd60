/*
 * Sends the top-up parameters for the session and service, then maps the response through
 * SbpPaymentMethodToTopUpInfo. The result is a Single of TopUpLewisInfo with the SBP tool set.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo

internal class TopUpLewisSbpLookup(
    private val outer: TopUpLewisUseCaseImpl
) : (Any) -> Any? {

    override fun invoke(topUpLewisInfo: Any): Any? {
        topUpLewisInfo as TopUpLewisInfo

        // A null session id, service id or card id goes out as an empty string, while phone is
        // passed as it is; the top-up amount is sent in its string form.
        return SingleFlatMap(
            outer.paySdkCoreRepository
                .sendSimpleParams(
                    topUpLewisInfo.sessionId.orEmpty(),
                    topUpLewisInfo.serviceId.orEmpty(),
                    mapOf(
                        "phone" to topUpLewisInfo.phone,
                        "cardId" to topUpLewisInfo.cardId.orEmpty(),
                    ),
                    "${topUpLewisInfo.topUpAmount}",
                ),
            Function<Any, Single<TopUpLewisInfo>> { SbpPaymentMethodToTopUpInfo(topUpLewisInfo)(it) as Single<TopUpLewisInfo> },
        )
    }
}
