/*
 * Acts as the entry point and process-wide state holder for the payment SDK. The companion keeps
 * one MTSPaySdk instance plus global fields: the network environment, the session router, the
 * metric and use-case objects, and the background-timing flags the activity updates. start()
 * configures metrics and launches MTSPayActivity, which then fills in the session and use case
 * through the instance. reset() returns the shared repository and these fields to their initial
 * values. The repository and the metric pusher are created on first request and cached.
 */
package ru.telvolin.paysdk

import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import app.payment.navigation.SdkSession
import network.MetricConfig
import ru.telvolin.paymetric.MTSPayMetric
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPayMiniWidgetInitOptions
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.MetricPushEventImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.model.internal.InternalInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import app.pay.MtsPaySessionState
import store.SdkStore
import java.util.UUID

class MTSPaySdk {

    /**
     * Backed by a lazy companion value, so every instance sees the same MtsPaySessionState.
     */
    val shareDataRepository: MtsPaySessionState
        get() = paySdkShareDataRepository.value

    /**
     * Throws IllegalArgumentException until MTSPayActivity has applied its options and set
     * useCase.
     */
    fun getUseCase(): ShareDataEventHandler {
        return requireNotNull(useCase)
    }

    /**
     * Creates the pusher once and caches it in the companion for later calls.
     */
    fun getMetricPushEvent(): MetricPushEventUseCase {
        return metricPushEvent ?: MetricPushEventImpl(Gson()).also {
            metricPushEvent = it
        }
    }

    /**
     * Throws IllegalArgumentException until MTSPayActivity has built the router, and again after
     * reset() clears it.
     */
    fun getSession(): SdkSession {
        return requireNotNull(session)
    }

    /**
     * Builds a repository from the stored environment, or from the default config when none is
     * set, and caches it in SdkStore for later calls.
     */
    fun getRepository(): PaySdkCoreRepositoryImpl {
        return SdkStore.repository ?: PaySdkCoreRepositoryImpl(
            NetworkClientBuilder(SdkStore.environment ?: NetworkConfig.DefaultNetworkConfig()).build()
        ).also {
            SdkStore.repository = it
        }
    }

    companion object SdkController {

        private var instance: MTSPaySdk? = null

        @JvmField
        var environment: NetworkConfig? = null

        var useCase: ShareDataEventHandler? = null
        var metricPushEvent: MetricPushEventImpl? = null
        var session: SdkSession? = null
        /**
         * Gates the single start-execution metric in the activity; start() and reset() re-arm it.
         */
        var startAllowed = true
        /**
         * Set by the activity's onStop and read back in onStart to measure time spent in the
         * background.
         */
        var stopTime: Long? = null
        var maxSessionDuration: Long? = null
        var stopped = false
        var paused = false

        val paySdkShareDataRepository: Lazy<MtsPaySessionState> = lazy {
            MtsPaySessionState()
        }

        var lastStartTime: Long = 0L
        var screenMode: MTSPayScreenMode = MTSPayScreenMode.DYNAMIC

        @JvmStatic
        fun setEnvironment(environment: NetworkConfig) {
            // Both copies are set: the companion field decides the metric mode in start(), while
            // SdkStore feeds getRepository().
            MTSPaySdk.environment = environment
            SdkStore.environment = environment

            val client = NetworkClientBuilder(environment).build()
            // Any previously cached repository is replaced by one built for the new environment.
            SdkStore.repository = PaySdkCoreRepositoryImpl(client)
        }

        @JvmStatic
        fun getInstance(): MTSPaySdk {
            return instance ?: MTSPaySdk().also { instance = it }
        }

        @JvmStatic
        fun start(context: AppCompatActivity, payInitOptions: MTSPayInitOptions, resultLauncher: ActivityResultLauncher<Intent>) {
            // The payment cache and the screen mode are updated even when the launch below is
            // ignored.
            SdkStore.paymentCache = null
            screenMode = payInitOptions.screenMode
            // Ignore repeated launches within one second
            if (lastStartTime == 0L || SystemClock.uptimeMillis() - lastStartTime > 1000L) {
                // Example: after a launch at 5,000 ms, a call at 5,800 (gap 800) is dropped and
                // one at 6,200 (gap 1,200) launches.
                lastStartTime = SystemClock.uptimeMillis()
                // Any environment other than the default config, including null, selects
                // MetricModeTrue; showLog falls back to false when the environment is null.
                MTSPayMetric.environment = if (environment !is NetworkConfig.DefaultNetworkConfig) MetricConfig.MetricModeTrue(environment?.showLog ?: false) else MetricConfig.MetricModeFalse(environment?.showLog ?: false)
                // A fresh 32-character hex id from a random UUID with its hyphens removed, new on
                // each accepted launch.
                MTSPayMetric.appName = UUID.randomUUID().toString().replace("-", "")
                // Later checks overwrite earlier ones, so sessionOptions wins over lewisOptions,
                // which wins over refillOptions.
                if (payInitOptions.refillOptions != null) MTSPayMetric.projectId = 102
                if (payInitOptions.lewisOptions != null) MTSPayMetric.projectId = 103
                payInitOptions.sessionOptions?.let {
                    MTSPayMetric.projectId = 101
                    MTSPayMetric.appVersion = it.sessionId
                }

                startAllowed = true
                val intent = Intent(context, MTSPayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("payOptions", payInitOptions)
                }
                // Results come back to the caller through this launcher, starting with the cancel
                // result the activity sets by default.
                resultLauncher.launch(intent)
            }
        }

        @JvmStatic
        fun reset() {
            with(getInstance()) {
                (getMetricPushEvent() as MetricPushEventImpl).pushStartEvent()
                shareDataRepository.apply {
                    sharedData = SharedData()
                    initOptions = MTSPayInitOptions()
                    internalInitOptions = InternalInitOptions(null, null)
                    miniWidgetInitOptions = MTSPayMiniWidgetInitOptions()
                    this.reset()
                }
                SdkStore.repository?.clearCache()
                session = null
                startAllowed = true
                stopTime = null
                maxSessionDuration = null
                stopped = false
                paused = false
            }
        }
    }
}
