/*
 * Fetches card info for a BIN by sending the session id from the shared session store, together
 * with the BIN, to the core repository.
 */
package ru.telvolin.paysdk.presentation.pay.usecase

import io.reactivex.Single
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import app.pay.PaySessionStore
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo

internal class CardInfoUseCaseImpl(
    internal val shareDataRepository: PaySessionStore,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl) : PayUseCase {
    override fun getCardInfo(bin: String): Single<CardInfo> =
        paySdkCoreRepository.getCardInfo(shareDataRepository.sessionId, bin)
}
