/*
 * Requests the services for the session under the refillCard scenario and maps the response
 * through ServiceParamsToTopUpInfo. The result is a Single of TopUpLewisInfo with the service id
 * set.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo

internal class TopUpLewisServiceLookup(
    private val outer: TopUpLewisUseCaseImpl
) : (Any) -> Any? {

    override fun invoke(topUpLewisInfo: Any): Any? {
        topUpLewisInfo as TopUpLewisInfo

        // sessionId must be set before this step; a null one throws NullPointerException before
        // any request is made.
        return SingleFlatMap(
            outer.paySdkCoreRepository
                .simpleInitServices(
                    topUpLewisInfo.sessionId!!,
                    mapOf("scenario" to "refillCard"),
                ),
            Function<Any, Single<TopUpLewisInfo>> { ServiceParamsToTopUpInfo(topUpLewisInfo)(it) as Single<TopUpLewisInfo> },
        )
    }
}
