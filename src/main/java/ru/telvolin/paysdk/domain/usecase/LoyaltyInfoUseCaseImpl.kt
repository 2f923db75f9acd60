/*
 * Loads loyalty info for the current session by handing the store's session id to the core
 * repository; the result is returned as it comes and is not stored.
 */
package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo

class LoyaltyInfoUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : LoyaltyUseCase {

    private val shareDataRepository: PaySessionStore = shareDataRepository
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository

    /**
     * The session id is read when this method is called, not when the Single is subscribed.
     */
    override fun loadLoyalty(): Single<LoyaltyInfo> =
        paySdkCoreRepository.getLoyaltyInfo(shareDataRepository.sessionId)
}
