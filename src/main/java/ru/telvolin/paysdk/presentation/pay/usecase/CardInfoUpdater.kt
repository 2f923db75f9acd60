/*
 * Passes CardInfo through unchanged; when flow data already exists in the shared store, it is
 * replaced by a copy carrying this card info, otherwise nothing is stored.
 */
package ru.telvolin.paysdk.presentation.pay.usecase

import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo

internal class CardInfoUpdater(private val useCase: CardInfoUseCaseImpl) : (CardInfo) -> CardInfo {

    override fun invoke(cardInfo: CardInfo) = cardInfo.apply {
        useCase.shareDataRepository.paymentToolsFlowData?.run {
            with(copy(cardInfo = cardInfo)) { useCase.shareDataRepository.paymentToolsFlowData = this }
        }
    }

}
