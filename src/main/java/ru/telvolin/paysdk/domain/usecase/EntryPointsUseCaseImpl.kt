/*
 * Loads entry points for the current pay session. It passes the stored session id and the service
 * id from the shared session data to the core repository, and returns the repository's Single as
 * is.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints
import repository.PaySdkCoreRepository
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
* Реализация UseCase для загрузки информации о входных точках
* @param shareDataRepository репозиторий с данными сессии
* @param paySdkCoreRepository репозиторий SDK
* */
internal class EntryPointsUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : EntryPointsUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun loadEntryPoints(): Single<EntryPoints> {
        // A missing servicesParams or id gives an empty service id instead of an error, so the
        // repository is still called, with an empty string.
        return paySdkCoreRepository.getEntryPoints(
            sessionIdHeader = shareDataRepository.sessionId,
            serviceId = shareDataRepository.sharedData.servicesParams?.id.orEmpty()
        )
    }
}
