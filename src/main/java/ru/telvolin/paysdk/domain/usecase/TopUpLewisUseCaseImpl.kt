package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.observable.m_2
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import repository.PaySdkCoreRepository
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * Реализация UseCase для запуска сессии пополнения Lewis
 * @param shareDataRepository репозиторий с данными сессии
 * @param paySdkCoreRepository репозиторий SDK
 */
internal class TopUpLewisUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : TopUpLewisUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * A failed session creation is swallowed, and the flow goes on with the original info. Its
     * session id may be null and is then sent as an empty string. Errors from the status and
     * confirm calls still reach the subscriber.
     */
    override fun startTopUpLewisSession(lewisInfo: TopUpLewisInfo): Single<Boolean> =
        m_2(
            paySdkCoreRepository.createTopUpLewisSession(
                shareDataRepository.sessionId,
                lewisInfo.cardId.orEmpty()
            )
        )
            .flatMap { session ->
                val info = lewisInfo.copy(sessionId = session.sessionId)
                // The session is stored before the status call. The final result reads it back
                // from here.
                shareDataRepository.sharedData.topUpLewisInfo = info
                Single.just(info)
            }
            .onErrorResumeNext { Single.just(lewisInfo) }
            .flatMap { info ->
                paySdkCoreRepository.getTopUpLewisSessionStatus(
                    shareDataRepository.sessionId,
                    info.sessionId.orEmpty()
                )
            }
            .flatMap { status ->
                paySdkCoreRepository.confirmTopUpLewisSession(shareDataRepository.sessionId, status)
            }
            .flatMap { Single.just(shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null) }
}
