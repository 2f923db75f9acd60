/*
 * Records one fallback-installing analytics event for each offered app source, then passes the
 * same list to the default install manager. Events are recorded in list order, and installApps
 * runs only after the loop has handled every source.
 */
package ru.jalnotro.product.domain.usecase

import app.action.createEvent
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault

/**
 * Записывает аналитику о предоставленных fallback приложениях и далее делегирует их установку
 * [InstallAppsManagerDefault]
 */
class FallbackInstallingAnalyticsUseCase(
    private val installAppsManagerDefault: InstallAppsManagerDefault,
    private val recordEventUseCase: RecordEventUseCase,
) {

    suspend fun recordFallbackInstalling(
        installableFallbacks: List<AppSource>?,
    ) {
        // A null list records no events but is still passed to installApps; an empty list does the
        // same.
        installableFallbacks?.forEach {
            // Each event carries the source's app id, package name and slug as the product, with
            // its install source as the content.
            val event = AnalyticsEventName.APP_FALLBACK_INSTALLING.createEvent(
                product = AnalyticsProduct(it.appId, it.packageName, it.slug),
                content = it.installSource,
            )
            recordEventUseCase.recordEvent(event)
        }
        installAppsManagerDefault.installApps(installableFallbacks)
    }
}
