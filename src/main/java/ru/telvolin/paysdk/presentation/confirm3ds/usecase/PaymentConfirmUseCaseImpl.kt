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
 * Confirmation use case: each request records its start and error actions in sharedData as side
 * effects of the returned Single.
 */
internal class PaymentConfirmUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : PaymentConfirmRepository {

    /**
     * The constructor takes concrete implementations but keeps them only through their interfaces.
     */
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun startConfirm(inputType: PaymentConfirmInputType): Single<Result<Any?>> {
        return paySdkCoreRepository.paymentConfirm(
            sessionIdHeader = shareDataRepository.sessionId,
            confirmationId = inputType.uuid,
            paymentConfirmInput = PaymentConfirmInput(inputType)
        ).doOnSubscribe {
            // Runs on every subscription, so resubscribing records the start action again. Nothing
            // is sent until someone subscribes.
            shareDataRepository.sharedData.setStartAction()
        }.paySdkDoOnErrorEx {
            shareDataRepository.sharedData.setErrorAction(it)
        }.map {
            // Only success is wrapped in Result. A failure reaches the subscriber as onError,
            // after setErrorAction.
            Result.success(it)
        }
    }

    /**
     * Отправка запроса на proceed
     */
    override fun proceed3DS2(params: String): Single<Result<Any?>> {
        return paySdkCoreRepository.proceed3DS2(shareDataRepository.sessionId, params)
            .doOnSubscribe {
                shareDataRepository.sharedData.setConfirmStartAction()
            }.paySdkDoOnErrorEx {
                shareDataRepository.sharedData.setConfirmErrorAction(it)
            }.map {
                Result.success(it)
            }
    }

    override var inputType: PaymentConfirmInputType
        get() = shareDataRepository.sharedData.getInputType()
        set(inputType) = shareDataRepository.sharedData.setInputType(inputType)

    override fun getProcessInfo(): PaymentProcessConfirmInfo {
        // Throws NullPointerException when no process info is stored, so it must be saved before
        // this is read.
        return shareDataRepository.sharedData.getProcessInfo()!!
    }

    override fun saveResult(result: PaymentSuccessResult) {
        shareDataRepository.sharedData.saveResult(result)
    }
}
