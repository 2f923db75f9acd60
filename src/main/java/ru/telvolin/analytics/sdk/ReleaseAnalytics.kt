/*
 * Release variant of the analytics API: it passes every constructor argument unchanged to
 * AnalyticsApiImpl and only adds a verbose log line when it is created.
 */
package ru.telvolin.analytics.sdk

import android.util.Log
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

internal class ReleaseAnalytics(
    analyticsConfig: MtsAnalyticsConfig2,
    trackerController: AnalyticsTracker,
    sessionController: WebSessionProvider,
    manageableData: LocationSink,
    configRepository: EmitterSource,
    dispatchers: CoroutineDispatcherProvider
) : AnalyticsApiImpl (
    analyticsConfig,
    trackerController,
    sessionController,
    manageableData,
    configRepository,
    dispatchers
) {

    init {
        Log.v("MTS_ANALYTICS", "Init release api")
    }

}
