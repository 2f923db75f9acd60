package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import ru.telvolin.paysdkcore.domain.model.simple.params.Params

/**
 * Sends the chosen service's parameters for the session: the service id, the amount and the
 * refill options' bill or phone.
 *
 * @paran paySdkCoreRepository репозиторий SDK Core
 * @param shareDataRepository хранилище общих данных сессии
 * @param serviceParamsBuilderUseCase билдер дополнительных параметров сервиса
 */
internal class ServiceParamsUseCaseImpl(
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
    shareDataRepository: MtsPaySessionState,
    serviceParamsBuilderUseCase: RefillOptionsMapperImpl
) : ServiceListUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository
    private val serviceParamsBuilder: RefillOptionsMapper = serviceParamsBuilderUseCase

    /** Отправка параметров сервиса */
    override fun loadServices(): Single<Params> = with(shareDataRepository) {
        paySdkCoreRepository.sendSimpleParams(
            sessionIdHeader = getSessionId(),
            id = sharedData.servicesParams?.id.orEmpty(),
            params = serviceParamsBuilder.toParams(initOptions.refillOptions?.service),
            amount = sharedData.amount?.toPlainString().orEmpty()
        )
    }
}
