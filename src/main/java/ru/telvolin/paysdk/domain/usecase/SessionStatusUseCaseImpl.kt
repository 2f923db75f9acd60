package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import app.pay.MtsPaySessionState
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.StatusSessionType

/**
 * Реализация UseCase для получения информации о состоянии платежной сессии
 * @param shareDataRepository репозиторий с данными сессии
 */
internal class SessionStatusUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
) : SessionState {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun isSessionActive(): Boolean = shareDataRepository.initOptions.lewisOptions != null

    /**
     * Order matters: a stored top-up session id outranks the init option. A session that has both
     * therefore reports LEWIS.
     */
    override fun getSessionStatus(): StatusSessionType = when {
        shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null -> StatusSessionType.LEWIS
        shareDataRepository.initOptions.lewisOptions != null -> StatusSessionType.TOP_UP_LEWIS
        else -> StatusSessionType.ANOTHER
    }

    /**
     * Falls back to the payment session id while no top-up session has been created.
     */
    override fun getSessionId(): String = shareDataRepository.sharedData.topUpLewisInfo?.sessionId
        ?: shareDataRepository.sessionId
}
