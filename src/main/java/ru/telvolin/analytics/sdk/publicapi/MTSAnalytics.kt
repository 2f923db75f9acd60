/*
 * Keeps at most one analytics instance per flowId in the process and hands callers the
 * MtsAnalyticsApi from that instance's component graph. Each instance logs its process details in
 * init and then builds AnalyticsComponents, which owns the api. Calls that pass the older
 * MtsAnalyticsConfig are converted with toV2 and then take the same path. Every instance created
 * in the process shares one launchId, drawn once when the companion is initialised.
 */
package ru.telvolin.analytics.sdk.publicapi

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import kotlin.ranges.LongRange
import ru.telvolin.analytics.sdk.AnalyticsComponents
import ru.telvolin.analytics.sdk.currentProcessName
import ru.telvolin.analytics.sdk.isMainProcess
import ru.telvolin.analytics.sdk.logger.LogLevel
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

public class MTSAnalytics private constructor(
    context: Context,
    config: MtsAnalyticsConfig2,
    launchId: String,
) {

    /**
     * Assigned only in the init block; api() returns its analyticsApi.
     */
    internal val di: AnalyticsComponents

    init {
        val pName = context.currentProcessName()
        val pkgName = context.packageName
        val isMain = context.isMainProcess()
        Log.d("MTS_ANALYTICS", "Init instance:$this, process:$pName, package:$pkgName, isMain:$isMain")
        Log.d("MTS_ANALYTICS", "Init launchId:$launchId, config:$config")
        // useFlowId is true only when the context reports the main process, so the same config is
        // built with the flag off in other processes.
        di = AnalyticsComponents(
            context = context,
            mtsAnalyticsConfig = config,
            launchId = launchId,
            useFlowId = context.isMainProcess()
        )
    }

    /**
     * Converts the old config with toV2 and delegates, so the init block only ever receives a
     * MtsAnalyticsConfig2.
     */
    @Deprecated(message = "Please use constructor with: config: MtsAnalyticsConfig2")
    private constructor(context: Context, config: MtsAnalyticsConfig, launchId: String) :
            this(context, config.toV2(), launchId)

    internal fun api(): MtsAnalyticsApi = di.analyticsApi

    public companion object {
        /**
         * Keyed by flowId. On this map getOrPut never replaces an existing entry, but two threads
         * racing on a new key may both run the constructor, and only one of the results is kept.
         */
        private val instances = ConcurrentHashMap<String, MTSAnalytics>()
        /**
         * Drawn from 1_000_000_000_000_000_000 to Long.MAX_VALUE, so the string always has 19
         * digits. It is fixed for the life of the loaded class.
         */
        private val launchId = LongRange(1_000_000_000_000_000_000, Long.MAX_VALUE).random(Random).toString()

        /**
         * A later call with an already cached flowId returns the existing api and ignores the new
         * context and the rest of the config.
         */
        @JvmStatic
        public fun getInstance(context: Context, config: MtsAnalyticsConfig2): MtsAnalyticsApi =
            instances.getOrPut(key = config.flowId) { MTSAnalytics(context, config, launchId) }.api()

        @Deprecated(message = "Please use: getInstance(context: Context, config: MtsAnalyticsConfig2)")
        @JvmStatic
        public fun getInstance(context: Context, config: MtsAnalyticsConfig): MtsAnalyticsApi =
            getInstance(context = context, config = config.toV2())

        /**
         * flowId goes to the Builder constructor, and each other field is copied through its
         * setter; logLevel is mapped through LogLevel.toV2.
         */
        @JvmStatic
        public fun MtsAnalyticsConfig.toV2(): MtsAnalyticsConfig2 =
            MtsAnalyticsConfig2.Builder(flowId = flowId)
                .setLogLevel(logLevel = logLevel.toV2())
                .setLoggerDelegate(loggerDelegate = loggerDelegate)
                .setCrashReportingEnabled(crashReportingEnabled = crashReportingEnabled)
                .setNetworkTrafficEnabled(networkTrafficEnabled = networkTrafficEnabled)
                .setActiveTimeout(activeTimeout = activeTimeout)
                .setBackgroundTimeout(backgroundTimeout = backgroundTimeout)
                .setEventStorageLimit(eventStorageLimit = eventStorageLimit)
                .build()

        @JvmStatic
        private fun LogLevel.toV2(): ru.telvolin.analytics.sdk.logger.LogLevel2 {
            // Maps each value to the LogLevel2 value of the same name. The when has no else
            // branch, so a new LogLevel value needs a branch here before this compiles.
            return when(this) {
                LogLevel.OFF -> ru.telvolin.analytics.sdk.logger.LogLevel2.OFF
                LogLevel.ERROR -> ru.telvolin.analytics.sdk.logger.LogLevel2.ERROR
                LogLevel.WARNING -> ru.telvolin.analytics.sdk.logger.LogLevel2.WARNING
                LogLevel.DEBUG -> ru.telvolin.analytics.sdk.logger.LogLevel2.DEBUG
                LogLevel.VERBOSE -> ru.telvolin.analytics.sdk.logger.LogLevel2.VERBOSE
            }
        }

        /**
         * Shares the instances cache with getInstance, so both functions return the same object
         * for a given flowId.
         */
        @JvmStatic
        internal fun getInstanceWithoutApi(context: Context, config: MtsAnalyticsConfig2): MTSAnalytics =
            instances.getOrPut(key = config.flowId) { MTSAnalytics(context, config, launchId) }
    }
}
