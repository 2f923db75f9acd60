/*
 * Loads payment info for a session from the core repository, passing the preselected tool group
 * and tool id from the init options when they exist. On success it stores the payment info and its
 * scenario type in the shared store, and loading and failure handlers fire on subscribe and on
 * error.
 */
package ru.telvolin.paysdk.domain.usecase

import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore

class SessionInfoUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl

) : SessionInfoUseCase {

    @JvmField
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    @JvmField
    val shareData: PaySessionStore = shareDataRepository

    override fun initSession(
        sessionIdHeader: String,
        link: String?
    ) = paySdkCoreRepository.getPaymentInfo(
        sessionIdHeader = sessionIdHeader,
        link = link,
        toolGroup = shareData.initOptions?.selectedPaymentTool?.selectedPaymentToolType?.type,
        toolId = shareData.initOptions?.selectedPaymentTool?.selectedPaymentToolId
    )
        .doOnSubscribe { SessionInfoLoadingStarted(this).invoke(it) }
        // The session's payment (its amount, tools and scenario) is what the pay screen reads.
        .doOnSuccess {
            // Both writes finish before the value reaches downstream subscribers, so their success
            // handlers already see the updated store.
            shareData.sharedData.paymentInfo = it
            shareData.sharedData.scenarioType = it.scenarioType
        }
        .paySdkDoOnErrorEx { SessionInfoFailed(this).invoke(it) }
}
