/*
 * Maps a refill init response to a Single of the given TopUpLewisInfo, copied with the response's
 * session id; the input must be a SimpleRefillInit or the cast throws.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import io.reactivex.Single

internal class RefillInitToTopUpInfo(
    private val topUpLewisInfo: TopUpLewisInfo
) : (Any) -> Any {

    override fun invoke(refillInit: Any): Any {
        val sessionId = (refillInit as SimpleRefillInit).sessionId
        return Single.just(topUpLewisInfo.copy(sessionId = sessionId))
    }
}
