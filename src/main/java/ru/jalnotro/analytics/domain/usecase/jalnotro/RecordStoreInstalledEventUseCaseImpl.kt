/*
 * Records a check-updates analytics event without blocking the caller. It launches a coroutine in
 * the injected scope, reads one value each from the device-id, phone and client-id flows, and
 * packs them into a parameter map. It then hands the event to the analytics manager.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import app.action.RawAnalyticsEvent
import analyticsusecase.RecordStoreInstalledEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl

class RecordStoreInstalledEventUseCaseImpl(
    private val analyticsManager: AnalyticsManagerImpl,
    private val getDeviceIdRtkUseCase: GetDeviceIdRtkUseCaseImpl,
    private val getCurrentUserPhoneUseCase: CurrentUserPhoneFlowImpl,
    private val getClientIdUseCase: GetClientIdUseCaseImpl,
    private val scope: CoroutineScope
) : RecordStoreInstalledEventUseCase {

    override fun recordStoreInstalledEvent() {
        // Runs in the injected scope, so the method returns before the event is built; if that
        // scope is cancelled first, no event is handled.
        scope.launch {

            // first() suspends until the flow emits once and then stops collecting; orEmpty turns
            // null into "", so every map value is a non-null string.
            val rtkDeviceId = getDeviceIdRtkUseCase().first().orEmpty()
            val userPhone = getCurrentUserPhoneUseCase().first().orEmpty()

            // action_name joins its parts with underscores, giving
            // proverka_obnovleniya_confirmed_obnovleniya.
            val params = mapOf(
                "client_id" to getClientIdUseCase().first().orEmpty(),
                "action_name" to listOf("proverka_obnovleniya", "confirmed", "obnovleniya").joinToString("_"),
                "rtk_device_id" to rtkDeviceId,
                "user_phone" to userPhone
            )

            // Only the JALNOTRO framework records this event.
            val event = RawAnalyticsEvent(
                name = AnalyticsEventName.CHECK_UPDATES,
                options = params,
                frameworks = listOf(AnalyticsFramework.JALNOTRO)
            )

            analyticsManager.handle(event)
        }
    }
}
