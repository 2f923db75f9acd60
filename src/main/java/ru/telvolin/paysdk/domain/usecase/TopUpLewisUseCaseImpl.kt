package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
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

    internal val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * Checks the Lewis card's balance first: a balance that covers the amount clears the top-up
     * amount, and a failed balance request is swallowed, the flow going on with the original
     * info. Then the refill session is started, its one service looked up and the top-up params
     * sent, which gives the info with an SBP payment tool.
     */
    override fun topUp(lewisInfo: TopUpLewisInfo): Single<TopUpLewisInfo> =
            paySdkCoreRepository.getMtsDengiCardBalance(
                shareDataRepository.sessionId,
                lewisInfo.cardId.orEmpty()
            )
            .firstOrError()
            .flatMap { TopUpLewisBalanceCheck(this, lewisInfo)(it) as Single<TopUpLewisInfo> }
            .onErrorResumeNext { Single.just(lewisInfo) }
            .flatMap { TopUpLewisWithRefillInit(this)(it) as Single<TopUpLewisInfo> }
            .flatMap { TopUpLewisServiceLookup(this)(it) as Single<TopUpLewisInfo> }
            .flatMap { TopUpLewisSbpLookup(this)(it) as Single<TopUpLewisInfo> }
}
