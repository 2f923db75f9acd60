package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

/**
 * Реализация [ServiceParamsUseCase]
 *
 * @paran paySdkCoreRepository репозиторий SDK Core
 * @param shareDataRepository хранилище общих данных сессии
 * @param serviceParamsBuilderUseCase билдер дополнительных параметров сервиса
 */
internal class ServiceParamsUseCaseImpl(
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
    shareDataRepository: MtsPaySessionState,
    serviceParamsBuilderUseCase: ServiceParamsBuilder
) : ServiceParamsUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository
    private val serviceParamsBuilder: ServiceParamsBuilderUseCase = serviceParamsBuilderUseCase

    /** Отправка параметров сервиса */
    override fun sendServiceParams(): Single<Any> = with(shareDataRepository) {
        val sessionId = getSessionId()
        // Missing service params give an empty name, not null.
        val name = sharedData.servicesParams?.id.orEmpty()
        // Without refill options, toParams receives null.
        val additionalParams = serviceParamsBuilder.toParams(initOptions.refillOptions?.service)
        // If the selected field is null, toString() sends the text "null" rather than an empty
        // value.
        val fieldName = sharedData.getSimpleServiceSelectedField().toString()

        // The result is mapped through ParamsFunctionWrapper, so each emitted value is cast to
        // Params?.
        paySdkCoreRepository.sendSimpleParams(
            sessionIdHeader = sessionId,
            name = name,
            field = fieldName,
            additionalParams = additionalParams
        ).map(ParamsFunctionWrapper(SendServiceParamsMapper))
    }
}
