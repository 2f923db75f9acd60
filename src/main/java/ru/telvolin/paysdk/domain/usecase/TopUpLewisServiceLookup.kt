package ru.telvolin.paysdk.domain.usecase

import io.reactivex.internal.operators.single.SingleFlatMap
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo

internal class TopUpLewisServiceLookup(
    private val outer: TopUpLewisUseCaseImpl
) : (Any) -> Any? {

    override fun invoke(topUpLewisInfo: Any): Any? {
        topUpLewisInfo as TopUpLewisInfo

        // A null session id throws NullPointerException, so the info must already carry one, as
        // RefillInitToTopUpInfo sets.
        return SingleFlatMap(
            outer.paySdkCoreRepository
                .simpleServices(
                    topUpLewisInfo.sessionId!!,
                    mapOf("scenario" to "refillCard"),
                ),
            ServiceParamsToTopUpInfo(topUpLewisInfo),
        )
    }
}
