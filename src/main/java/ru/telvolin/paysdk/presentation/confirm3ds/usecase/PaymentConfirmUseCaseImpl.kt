package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import io.reactivex.Single
import payment.confirm2.PaymentConfirmInput
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * Confirmation use case: each request clears the session store when subscribed and records the
 * failure's payError there, as side effects of the returned Single.
 */
internal class PaymentConfirmUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : PaymentConfirmRepository {

    /**
     * The constructor takes concrete implementations but keeps them only through their interfaces.
     */
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    override fun confirm(inputType: PaymentConfirmInputType): Single<Result<Any?>> {
        return paySdkCoreRepository.paymentConfirm(
            sessionIdHeader = shareDataRepository.sessionId,
            acceptLanguage = null,
            request = PaymentConfirmInput(inputType)
        ).doOnSubscribe {
            // Runs on every subscription, so resubscribing clears the store again. Nothing is
            // sent until someone subscribes.
            shareDataRepository.reset()
        }.paySdkDoOnErrorEx {
            shareDataRepository.setError(it.payError)
        }.map {
            // Only success is wrapped in Result. A failure reaches the subscriber as onError,
            // after its error is stored.
            Result.success(it)
        }
    }

    /**
     * Отправка запроса на proceed
     */
    override fun confirmWithCode(params: String): Single<Result<Any?>> {
        return paySdkCoreRepository.proceed3DS2(shareDataRepository.sessionId, params)
            .doOnSubscribe {
                shareDataRepository.reset()
            }.paySdkDoOnErrorEx {
                shareDataRepository.setError(it.payError)
            }.map {
                Result.success(it)
            }
    }

    override fun getInputType(): PaymentConfirmInputType? = shareDataRepository.sharedData.confirmInputType

    override fun setInputType(inputType: PaymentConfirmInputType?) {
        shareDataRepository.sharedData.confirmInputType = inputType
    }

    override fun getProcessInfo(): PaymentProcessConfirmInfo {
        // Throws NullPointerException when no process info is stored, so it must be saved before
        // this is read.
        return shareDataRepository.sharedData.paymentProcessConfirmInfo!!
    }

    override fun saveResult(result: PaymentSuccessResult) {
        shareDataRepository.sharedData.paymentSuccessResult = result
    }
}
