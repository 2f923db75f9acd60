/*
 * Acts as a factory function that returns the analytics SDK instance for the tracker's context,
 * configured with the app key, error-level logging and crash reporting turned on.
 */
package ru.jalnotro.analytics.manager

import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

class MtsAnalyticsApiProvider(
    private val tracker: MtsAnalyticsSystem,
) : () -> MtsAnalyticsApi {

    /**
     * Passed to a newly built config on every invoke.
     */
    private val appKey = "YOUR_MTS_ANALYTICS_APP_KEY"

    override fun invoke(): MtsAnalyticsApi {
        return MTSAnalytics.getInstance(
            tracker.context,
            MtsAnalyticsConfig2.Builder(appKey)
                .setLogLevel(LogLevel2.ERROR)
                .setCrashReportingEnabled(true)
                .build()
        )
    }
}
