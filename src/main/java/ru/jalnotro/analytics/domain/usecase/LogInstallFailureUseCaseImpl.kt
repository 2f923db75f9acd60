/*
 * Reports a failed app install either as an analytics event plus a log entry, or as a log entry
 * only. logError chooses the path from needAnalyticsLog. logInstallFailure records an
 * APP_FAILED_INSTALLING event, adds a store event for self-updates, and then logs the message
 * through CompositeLogger.
 */
package ru.jalnotro.analytics.domain.usecase

import analyticsapi.AppInstallFailureLogger
import app.action.createEvent
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.AppSource
import app.util.isTrue
import app.analytics.defaults.ErrorLogger

class LogInstallFailureUseCaseImpl(
    val logErrorUseCase: CompositeLogger,
    val recordEventUseCase: RecordEventUseCase,
    val recordAutoInstallEventUseCase: AutoUpdatingStoreEventUseCase,
) : AppInstallFailureLogger, ErrorLogger {

    override fun logError(
        value: AppSource?,
        fallbackMessage: String?,
        fallbackThrowable: Throwable?,
        needAnalyticsLog: Boolean,
    ) {
        if (needAnalyticsLog) {
            // needAnalyticsLog is forwarded as the packageInstaller flag, so that flag is always
            // true on this path.
            logInstallFailure(value, fallbackMessage, fallbackThrowable, needAnalyticsLog)
        } else {
            logErrorUseCase.log("Failed to install app: ${value?.packageName} IsAppBundle: ${value?.apkSources.orEmpty().size > 1} $fallbackMessage", null, fallbackThrowable)
        }
    }

    fun logInstallFailure(source: AppSource?, message: String?, t: Throwable?, packageInstaller: Boolean) {
        val logMessage = "Failed to install app: ${source?.packageName} IsAppBundle: ${source?.apkSources.orEmpty().size > 1} $message"
        // A source counts as a bundle when it has more than one APK source. For example, two
        // splits give true, and a null source or list gives false.
        val isAppBundle = source?.apkSources.orEmpty().size > 1
        val event = AnalyticsEventName.APP_FAILED_INSTALLING.createEvent(
            product = AnalyticsProduct(id = source?.appId ?: "", name = source?.packageName ?: "", slug = source?.slug),
            customOptions = mapOf(
                "packageInstaller" to packageInstaller,
                "isAppBundle" to isAppBundle
            ),
            content = message.orEmpty(),
            frameworks = listOf(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS, AnalyticsFramework.FIREBASE)
        )
        recordEventUseCase.recordEvent(event)
        // Self-updating sources also record a rejected store event that carries the same message.
        if (source?.isSelfUpdate.isTrue()) {
            recordAutoInstallEventUseCase.trackAutoUpdatingStore("rejected", "ustanovka", message)
        }
        logErrorUseCase.log(logMessage, null, t)
    }
}
