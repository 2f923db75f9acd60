/*
 * Turns raw analytics events into JalnoTro analytics entities and hands each one to the send use
 * case on a coroutine. send returns at once; the launched coroutine picks an action name from the
 * event name, gathers client id, time, version, SDK level and a fixed environment, trims the
 * options to an allow-list, and sends a one-entity list.
 */
package ru.jalnotro.analytics.manager.jalnotro

import app.action.AnalyticsPayload
import app.action.JalnoTroAnalyticsEntity
import app.action.RawAnalyticsEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import android.os.Build
import app.model4.JalnoTroVersion
import app.config.DeviceInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.jalnotro.SendJalnoTroAnalyticsUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsSystem
import appversion.GetVersionUseCase

class JalnoTroAnalyticsSystem
    (
    private val scope: CoroutineScope,
    sendJalnoTroAnalyticsUseCase: SendJalnoTroAnalyticsUseCaseImpl,
    val versionUseCase: GetVersionUseCase
) : AnalyticsSystem {

    private val sendUseCase = sendJalnoTroAnalyticsUseCase

    // Only options whose keys appear here reach the payload, so client_id and action_name are read
    // separately and are not forwarded as payload entries.
    private val allowedKeys = listOf(
        "rtk_device_id",
        "user_phone",
        "productId",
        "productName",
        "slug",
        "screenName",
        "content",
        "value",
        "filterName",
        "eventLabel",
        "notifications_permission",
        "setup_from_unknown_source_permission",
    )

    override fun send(
        event: RawAnalyticsEvent,
        userId: String?,
        deviceInfo: DeviceInfo,
        analyticsPayload: AnalyticsPayload
    ) {
        // All work runs in the injected scope, so the timestamp is taken when the coroutine runs
        // rather than when send is called.
        scope.launch {
            // Known event names give a list that is joined with hyphens; any other name falls back
            // to the action_name option.
            val customAction = when (event.name) {
                AnalyticsEventName.APP_BUTTON_TAP -> {
                    listOf(
                        "kartochka_prilozheniya",
                        "confirmed",
                        "ustanovka_prilozheniya"
                    )
                }

                // Search events join category, the text after the last underscore of the literal
                // (tap), and eventLabel: category games and label chess give games-tap-chess, and
                // a missing option joins as the text null.
                AnalyticsEventName.SEARCH -> {
                    val process = "button_tap".substringAfterLast('_')
                    listOf(
                        event.options["category"],
                        process,
                        event.options["eventLabel"]
                    )
                }

                else -> null
            }
                ?.joinToString(separator = "-")
                ?: event.options["action_name"].toString()

            val clientId = event.options["client_id"].toString()
            val timeStamp = System.currentTimeMillis()
            val public_version = JalnoTroVersion().versionCode.toString()
            val os_version = Build.VERSION.SDK_INT.toString()
            val stand = "prod"

            val options = event.options
                .filter { it.key in allowedKeys }

            val entity = JalnoTroAnalyticsEntity(
                actionName = customAction,
                clientId = clientId,
                timestamp = timeStamp,
                storeVersion = public_version,
                androidSdkLevel = os_version,
                environment = stand,
                payload = options,
                id = UUID.randomUUID().toString()
            )

            sendUseCase.sendData(listOf(entity))

        }
    }
}
