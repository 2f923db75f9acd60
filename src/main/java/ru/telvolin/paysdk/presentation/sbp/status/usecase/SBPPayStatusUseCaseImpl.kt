package ru.telvolin.paysdk.presentation.sbp.status.usecase

import payment.success.PaymentOutcome
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.MtsPaySessionState
import io.reactivex.Observable as f_2
import java.util.concurrent.TimeUnit

internal class SBPPayStatusUseCaseImpl(
    private val shareDataRepository: MtsPaySessionState,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : SbpBankStartUseCase {

    override fun getBankStartAction(): BankStartAction? = shareDataRepository.paymentToolsFlowData()?.bankStartAction()

    /**
     * The Lewis top-up session id takes priority over the pay session id, matching the branch
     * below that stores the result.
     */
    override fun getStartObservable(): f_2<PaymentOutcome> = paySdkCoreRepository.statusInvoice(
        shareDataRepository.sharedData.topUpLewisInfo?.sessionId ?: shareDataRepository.sessionId
    )
        .doOnSubscribe { shareDataRepository.reset() }
        .paySdkDoOnErrorObsEx { shareDataRepository.error = it.payError }
        .repeatWhen { it.d(1, TimeUnit.SECONDS) }
        // Keep polling after errors unless the error is terminal or the payment was rejected.
        .retryWhen { v ->
            v.f { error ->
                when {
                    error is PaySdkException && (error.payError.isTerminal || error.payError.errorType == ErrorType.ERROR_PAY_REJECTED) -> f_2.e(error)
                    else -> f_2.g(true)
                }
            }.d(1, TimeUnit.SECONDS)
        }
        .map {
            // Results are stored only when non-null; the emission itself is passed on either way.
            if (it.result != null) {
                if (shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null) {
                    // Kept on the Lewis info so the result stays with the session that was polled.
                    shareDataRepository.sharedData.topUpLewisInfo =
                        shareDataRepository.sharedData.topUpLewisInfo?.copy(
                            paymentSuccessResult = it.result
                        )
                } else {
                    shareDataRepository.sharedData.paymentSuccessResult = it.result
                }
            }
            return@map it
        }
}
