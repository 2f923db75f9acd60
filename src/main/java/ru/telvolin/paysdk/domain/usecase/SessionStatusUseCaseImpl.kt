package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * Реализация UseCase для получения информации о состоянии платежной сессии
 * @param shareDataRepository репозиторий с данными сессии
 */
internal class SessionStatusUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
) : SessionState {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    override val isSessionActive: Boolean
        get() = shareDataRepository.initOptions.canOpenPromisedPayment != null

    /**
     * Order matters: a stored top-up session id outranks the init option. A session that has both
     * therefore reports INSIDE.
     */
    override val sessionStatus: StatusSessionType
        get() = when {
            shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null -> StatusSessionType.INSIDE_TOP_UP_LEWIS
            shareDataRepository.initOptions.canOpenPromisedPayment != null -> StatusSessionType.OUTSIDE_TOP_UP_LEWIS
            else -> StatusSessionType.ANOTHER
        }

    /**
     * Falls back to the payment session id while no top-up session has been created.
     */
    override val sessionId: String
        get() = shareDataRepository.sharedData.topUpLewisInfo?.sessionId
            ?: shareDataRepository.sessionId
}
