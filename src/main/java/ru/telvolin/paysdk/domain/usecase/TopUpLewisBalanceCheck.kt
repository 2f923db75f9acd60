/*
 * Compares a payment tool balance with the session amount and emits the TopUpLewisInfo, clearing
 * the top-up amount when none is needed.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance
import io.reactivex.Single

internal class TopUpLewisBalanceCheck(
    private val outer: TopUpLewisUseCaseImpl,
    private val lewisInfo: TopUpLewisInfo,
) : (Any) -> Any? {
    override fun invoke(it: Any): Any? {
        val balance = it as PaymentToolBalance
        return lewisInfo.run {
            Single.just(
                // A balance that already covers the amount needs no top-up.
                if (balance.amount >= outer.shareDataRepository.sharedData.amount!!) {
                    copy(topUpAmount = null)
                } else {
                    this
                },
            )
        }
    }
}
