package ru.telvolin.paysdk.domain.usecase

import callbacks.FunctionConsumer
import repository.PaySdkCoreRepository
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleMap
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

class SBPPayAvailableBanksUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : BillRequestUseCase {
    val paymentToolsUseCase: PaymentToolsUseCase = paymentToolsUseCase
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    val shareDataRepository: PaySessionStore = shareDataRepository

    override fun getSBPC2BBanks(sessionId: String): SingleMap<Any?, List<*>> {
        // Without a payment tool, null is passed as the token flag to getSBPKnownBanks.
        val toolPayload: PaymentMethodTool? = paymentToolsUseCase.paymentTool
        val useSbpToken = toolPayload?.isUseSbpToken
        val banks = paySdkCoreRepository.getSBPKnownBanks(sessionId, useSbpToken)
        // The subscribe action runs when the Single is subscribed. Errors then pass through
        // paySdkDoOnErrorEx, and only a successful value reaches the List mapping.
        val subscribed = SingleDoOnSubscribe(
            banks,
            LoadingResetCallback(`SBPPayAvailableBanksUseCaseImpl$getSBPC2BBanks$1`(this))
        )
        val guarded = subscribed.paySdkDoOnErrorEx(
            FunctionConsumer(`SBPPayAvailableBanksUseCaseImpl$getSBPC2BBanks$2`(this), 1)
        )
        // The mapping lambda must return a List, or ListMapFunction throws on emission.
        return SingleMap(guarded, ListMapFunction(`SBPPayAvailableBanksUseCaseImpl$getSBPC2BBanks$3`.e))
    }
}
