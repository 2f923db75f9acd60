package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import topup.TopUpLewisConfig
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

/**
 * Реализация [TopUpLewisConfigUseCase]
 *
 * @param shareDataRepository хранилище общих данных сессии
 * @paran paySdkCoreRepository репозиторий SDK Core
 */
internal class TopUpLewisConfigUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : TopUpLewisConfigUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * Requests the config for the current session and the given tool.
     */
    override fun getTopUpLewisConfig(paymentToolId: String): Single<TopUpLewisConfig> =
        paySdkCoreRepository.getTopUpLewisConfig(
            sessionIdHeader = shareDataRepository.getSessionId(),
            paymentToolId = paymentToolId
        )
            .map(TopUpLewisConfigIdentity)
}
