/*
 * Starts a simple refill for a service token and an optional phone number through the core
 * repository, keeping the response in the session's sharedData.simpleRefillInit. A success stores
 * the response and an error clears the field; the Single then maps the value to Unit, so callers
 * learn only success or failure.
 */
package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx

class SimpleInitRefillUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : ServiceRequestUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    override fun getSimpleInitRefill(
        serviceToken: String,
        phoneNumber: String?,
    ): Single<Unit> =
        paySdkCoreRepository.simpleInitRefill(serviceToken, phoneNumber)
            .doOnSubscribe { SimpleInitRefillLoadingStarted(this).invoke(it) }
            .doOnSuccess { shareDataRepository.sharedData.simpleRefillInit = it }
            .doOnError { }
            .paySdkDoOnErrorEx {
                shareDataRepository.sharedData.simpleRefillInit = null
            }
            .map { }

}
