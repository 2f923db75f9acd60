/*
 * Runs the login flow for one screen and reports analytics around it. A tap event is sent before
 * AuthManager.startAuth is called. After it returns, a success event is sent only when the result
 * is LoginResult.Success. GetIsFirstLoginUseCaseImpl picks which success event: a first login is
 * sent as a registration success that lists three frameworks, and any other login as an
 * authorization success. The LoginResult is returned unchanged whatever its type.
 */
package ru.jalnotro.network.domain.usecase

import app.action.createEvent
import app.model3.LoginResult
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetIsFirstLoginUseCaseImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.network.data.auth.AuthManager
import usecase.RequestAuthUseCase

class RequestAuthUseCaseImpl(
    private val authManager: AuthManager,
    private val analyticsManager: AnalyticsManagerImpl,
    private val getIsFirstLoginUseCase: GetIsFirstLoginUseCaseImpl
) : RequestAuthUseCase {

    override suspend fun requestAuth(name: ScreenName): LoginResult {
        analyticsManager.handle(
            AnalyticsEventName.AUTHORIZATION_TAP.createEvent(screenName = name)
        )

        val result = authManager.startAuth()

        recordAnalytics(result, name)

        return result
    }

    suspend fun recordAnalytics(result: LoginResult, name: ScreenName) {
        // Failures and any other non-success result send no event.
        if (result !is LoginResult.Success) return

        val event =
            if (getIsFirstLoginUseCase.isFirstLogin()) {
                AnalyticsEventName.REGISTRATION_SUCCESS.createEvent(
                    screenName = name,
                    frameworks = listOf(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS, AnalyticsFramework.APPS_FLAYER)
                )
            } else {
                AnalyticsEventName.AUTHORIZATION_SUCCESS.createEvent(screenName = name)
            }
        analyticsManager.handle(event)
    }
}
