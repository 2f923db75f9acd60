/*
 * Implements the public analytics API by forwarding each call to an injected collaborator.
 * Construction first pushes the initial config and then starts the tracker. Config and location
 * updates are launched in a new coroutine on the provider's dispatcher, so they return before the
 * write happens, and nothing here orders separate launches. Tracking, authentication and
 * web-session calls are forwarded directly on the caller's thread or coroutine.
 */
package ru.telvolin.analytics.sdk

import android.location.Location
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * Тут решается задача реализации отдельных методов ядра, которые делегируются
 * контроллерам.
 */
internal open class AnalyticsApiImpl(
    analyticsConfig: MtsAnalyticsConfig2,
    private val trackerController: AnalyticsTracker,
    private val sessionController: WebSessionProvider,
    private val manageableData: LocationSink,
    private val configRepository: EmitterSource,
    private val dispatchers: CoroutineDispatcherProvider
) : MtsAnalyticsApi {

    /**
     * The config save is only launched, so start() can run before the saved configuration exists.
     */
    init {
        Log.v("MTS_ANALYTICS", "Init analytics api")
        updateConfig(analyticsConfig)
        startTracking()
    }

    override fun updateConfig(config: MtsAnalyticsConfig2) {
      // Each call builds its own scope with a fresh Job that nothing keeps, so the caller cannot
      // await or cancel the save.
      CoroutineScope(Job() + dispatchers.getDispatcher()).launch {

        // Copies the eight config fields into the Configuration object that configRepository
        // stores.
        val configuration = Configuration(
          activeTimeout = config.activeTimeout,
          backgroundTimeout = config.backgroundTimeout,
          flowId = config.flowId,
          crashReportingEnabled = config.crashReportingEnabled,
          loggerDelegate = config.loggerDelegate,
          logLevel = config.logLevel,
          eventStorageLimit = config.eventStorageLimit,
          networkTrafficEnabled = config.networkTrafficEnabled
        )
        configRepository.saveEvent(configuration)
      }
    }

    @Deprecated(message = "Please use: updateConfig(config: MtsAnalyticsConfig2)")
    override fun updateConfig(config: MtsAnalyticsConfig) {
      // Converts the legacy config with the toV2 extension from MTSAnalytics, then reuses the
      // asynchronous path above.
      updateConfig(with(MTSAnalytics) { config.toV2() })
    }

    @Deprecated(message = "Please use: fun track(event: Event2)")
    override fun track(event: Event) {
        trackerController.track(event)
    }

    override fun track(event: Event2) {
        trackerController.track(event)
    }

    override fun track(eventName: String) {
        trackerController.track(eventName)
    }

    override fun track(eventName: String, key: String, value: Any?) {
        trackerController.track(eventName, key, value)
    }

    override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        trackerController.track(eventName, *pair)
    }

    override fun track(eventName: String, map: Map<String, Any?>) {
        trackerController.track(eventName, map)
    }

    override fun setLocation(latitude: Double?, longitude: Double?) {
      // Either coordinate may be null and is passed through unchanged.
      CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
        manageableData.saveCoordinates(latitude, longitude)
      }
    }

    override fun setLocation(location: Location?) {
      CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
        manageableData.saveLocation(location)
      }
    }

  internal fun startTracking() {
    trackerController.start()
  }

  /**
   * Suspends until sessionController returns the value for item.
   */
  override suspend fun getWebSessionQueryItemAsync(item: String): String {
    return sessionController.getWebSessionQueryItemAsync(item)
  }

  /**
   * Blocks the calling thread and may throw InterruptedException, as declared.
   */
  @Throws(InterruptedException::class)
  override fun getWebSessionQueryItemBlocking(url: String): String {
    return sessionController.getWebSessionQueryItemBlocking(url)
  }

  /**
   * A null token is passed through as is.
   */
  override fun sendAuthenticationEvent(ssoState: String, token: String?) {
    trackerController.sendAuthenticationEvent(ssoState, token)
  }
}
