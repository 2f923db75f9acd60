/*
 * Fetches the SBP banks for a payment session. The current payment tool is read from the tools
 * state to decide the token flag, and the repository supplies the banks as a Single. Callbacks
 * bound to this use case then run when the Single is subscribed and when it fails. A successful
 * result is filtered before it reaches the caller.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

class SBPPayAvailableBanksUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : BillRequestUseCase {
    /**
     * The constructor receives concrete classes but keeps them only as their interfaces, so
     * requestBill can use only what ToolsFlowState, PaySdkCoreRepository and PaySessionStore
     * expose.
     */
    val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    val shareDataRepository: PaySessionStore = shareDataRepository

    override fun requestBill(sessionId: String): Single<List<SBPBankInfo>> {
        // With no payment tool the flag is null, and that null, not false, is what
        // getSBPKnownBanks receives.
        val toolPayload: PaymentMethodTool? = paymentToolsUseCase.paymentTool
        val useSbpToken = toolPayload?.isUseSbpToken
        // The steps chained below run per subscription, so each subscriber triggers the start
        // callback once.
        val banks = paySdkCoreRepository.getSBPKnownBanks(sessionId, useSbpToken)
        // Errors pass through paySdkDoOnErrorEx, which stores their pay error; only a successful
        // list reaches the mapping, which keeps the banks without an SBP token.
        return banks
            .doOnSubscribe { SbpC2bBanksLoadingStarted(this).invoke(it) }
            .paySdkDoOnErrorEx { SbpC2bBanksLoadingFailed(this).invoke(it) }
            .map { SbpC2bBanksWithoutTokens(it) }
    }
}
