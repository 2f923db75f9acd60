/*
 * Fans a raw analytics event out to the analytics system registered for each framework the event
 * lists. Each call launches a coroutine on the application scope, so handle returns at once and
 * the sending happens later. Inside it, the Firebase payload and the current user's ssoGuid are
 * fetched once and shared by all frameworks, while an AppsFlyer payload is built for each
 * framework.
 */
package ru.jalnotro.analytics.manager

import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import app.config.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import app.state.EventHandler

class AnalyticsManagerImpl @Inject constructor(
    private val analytics: @JvmSuppressWildcards Map<AnalyticsFramework, AnalyticsSystem>,
    private val getCurrentUserUseCase: GetUserUseCaseImpl,
    private val deviceInfo: DeviceInfo,
    private val getFirebasePayloadUseCase: GetFirebasePayloadUseCaseImpl,
    private val getAppsFlyerInstallIdUseCase: GetAppsFlyerInstallIdUseCase,
    private val applicationScope: CoroutineScope
) : EventHandler {

    override fun handle(event: RawAnalyticsEvent) {
        applicationScope.launch {

            val firebasePayload = getFirebasePayloadUseCase()

            // userId is null when getUser returns nothing, and handlers still receive the event
            // with it.
            val userId = getCurrentUserUseCase.getUser()?.ssoGuid
            event.frameworks.forEach { framework ->
                val handler = analytics[framework] ?: return@forEach
                // The payload is rebuilt on every iteration, so the AppsFlyer UID is read once per
                // mapped framework.
                val analyticsPayload = AnalyticsPayload(
                    appsflyerInstallId = getAppsFlyerInstallIdUseCase.appsFlyerLib
                        .getAppsFlyerUID(getAppsFlyerInstallIdUseCase.context),
                    firebasePayload = firebasePayload
                )
                handler.send(
                    event = event,
                    userId = userId,
                    deviceInfo = deviceInfo,
                    analyticsPayload = analyticsPayload
                )
            }
        }
    }

}
