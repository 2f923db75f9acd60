package ru.telvolin.analytics.sdk

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.telvolin.analytics.sdk.emitter.model.BatchSize
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import stubs.analytics.CollectorServer

/** The SDK is initialised through MTSAnalytics, an event is tracked, and its batch reaches the collector. */
@RunWith(RobolectricTestRunner::class)
class TrackEventTest {
    private val collector = CollectorServer.start(0)

    @After
    fun stop() = collector.close()

    /** Starts the SDK for [flowId], pointed at the collector with [configure]'s settings, its network up. */
    private suspend fun startSdk(context: Context, flowId: String, configure: (Configuration) -> Configuration): MtsAnalyticsApi {
        // Granted at install on a device (the manifest asks for it), not by Robolectric. With it the
        // emitters send nothing until the network callback reports a network, so the SDK's own
        // first events can't go to the default endPoint (and wait out a 30 s retry) before the test
        // points it at the collector.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val callbacks = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size
        val sdk = MTSAnalytics.getInstanceWithoutApi(context, MtsAnalyticsConfig2.Builder(flowId).build())
        val api = sdk.api()
        // The collector is reached only through the SDK's stored endPoint, set once init has stored its config.
        val config = sdk.di.uuidGenerator
        withTimeout(20_000) { config.configFlow.first { it.flowId == flowId } }
        config.saveEvent(configure(config.getPayload().copy(endPoint = collector.endPoint(), batchSize = BatchSize.SINGLE)))
        wifiIsUp(context, callbacks + 2)
        return api
    }

    @Test
    fun trackedEventArrivesAtCollector() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = startSdk(context, "flow-27") { it }

        api.track("app_open", "screen", "main")

        // The SDK's own install and fingerprint events may come first, each in its own batch.
        val end = System.currentTimeMillis() + 20_000
        var batch = collector.received.firstOrNull { b -> b.request.messageRequestList.any { it.mmEvent.maEvent == "app_open" } }
        while (batch == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            batch = collector.received.firstOrNull { b -> b.request.messageRequestList.any { it.mmEvent.maEvent == "app_open" } }
        }
        assertEquals("flowId=flow-27", batch!!.query)
        val message = batch.request.messageRequestList.single { it.mmEvent.maEvent == "app_open" }
        assertEquals("main", message.mmEvent.contentObject.mapOfValuesMap["screen"]?.stringValue)
        assertEquals(context.packageName, message.mmMeta.appStatic.maAppPackageName)
    }

    /** A list value goes to the collector as a JSON string, with the quotes in its items escaped. */
    @Test
    fun listValueArrivesAsValidJson() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = startSdk(context, "flow-json") { it }

        api.track("app_open", "titles", listOf("Quick \"Notes\""))

        fun message() = collector.received.flatMap { it.request.messageRequestList }.firstOrNull { it.mmEvent.maEvent == "app_open" }
        val end = System.currentTimeMillis() + 20_000
        while (message() == null && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals("[\"Quick \\\"Notes\\\"\"]", message()!!.mmEvent.contentObject.mapOfValuesMap["titles"]?.stringValue)
    }

    /** A batch that the collector refuses stays stored and is posted again once the retry timeout is over. */
    @Test
    fun refusedBatchIsPostedAgainAfterRetryTimeout() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        collector.answerNext(500)
        val api = startSdk(context, "flow-retry") { it.copy(sendRetryTimeout = 1) }

        api.track("app_open", "screen", "main")

        fun names(batches: List<CollectorServer.Batch>) = batches.flatMap { b -> b.request.messageRequestList.map { it.mmEvent.maEvent } }
        val end = System.currentTimeMillis() + 20_000
        while ((collector.refused.isEmpty() || !names(collector.received).containsAll(names(collector.refused)) ||
                "app_open" !in names(collector.received)) && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals(1, collector.refused.size)
        assertTrue(names(collector.received).containsAll(names(collector.refused)))
        assertTrue("app_open" in names(collector.received))
    }

    /** A send run that finds no event (the store's count was seen late) leaves the emitter free: a later event still goes out. */
    @Test
    fun aSendThatFindsNoEventLeavesTheEmitterFree() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = startSdk(context, "flow-empty") { it }
        val sdk = MTSAnalytics.getInstanceWithoutApi(context, MtsAnalyticsConfig2.Builder("flow-empty").build())
        // The SDK's own first events go out and the emitter's run ends; then a run starts on the empty store.
        // A state emitted while a run is still going takes the state flow's one slot, and the run's own next
        // state would wait on it for ever.
        // So the store must be found empty, with the same batches sent, twice a second apart.
        suspend fun sentWithNoneStored() = collector.received.size.takeIf { it > 0 && sdk.di.commonEventRepositoryImpl.countEvents() == 0 }
        var end = System.currentTimeMillis() + 20_000
        var seen: Int? = null
        while (System.currentTimeMillis() < end) {
            val sent = sentWithNoneStored()
            if (sent != null && sent == seen) break
            seen = sent
            Thread.sleep(1_000)
        }
        (sdk.di.commonEventEmitter as EventsEmitter).emitEmitterState(EmitterState.Sending)
        end = System.currentTimeMillis() + 20_000

        api.track("app_open", "screen", "main")

        fun names() = collector.received.flatMap { b -> b.request.messageRequestList.map { it.mmEvent.maEvent } }
        while ("app_open" !in names() && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(names().toString(), "app_open" in names())
    }

    /** Events short of a batch wait until none has come for the idle timeout (30 s of the device's clock), then go out. */
    @Test
    fun eventsShortOfABatchGoOutAfterTheIdleTimeout() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = startSdk(context, "flow-idle") { it.copy(batchSize = BatchSize.BASIC) }

        api.track("app_open", "screen", "main")

        fun names() = collector.received.flatMap { b -> b.request.messageRequestList.map { it.mmEvent.maEvent } }
        Thread.sleep(3_000)
        assertTrue(names().toString(), "app_open" !in names())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val end = System.currentTimeMillis() + 20_000
        while ("app_open" !in names() && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(names().toString(), "app_open" in names())
    }

    /** An uncaught exception is written to a report file by the SDK's handler and sent as an error event on the next start. */
    @Test
    fun crashIsReportedOnNextStart() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val process = Thread.getDefaultUncaughtExceptionHandler()
        val reporter = CrashReporter(context, SystemTimeProvider())
        reporter.onStart()
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        } finally {
            reporter.onStop()
        }
        assertEquals(process, Thread.getDefaultUncaughtExceptionHandler())

        startSdk(context, "flow-crash") { it }

        val end = System.currentTimeMillis() + 20_000
        fun crash() = collector.received.flatMap { it.request.messageRequestList }.firstOrNull { it.mmEvent.maEvent == "error_tracking" }
        while (crash() == null && System.currentTimeMillis() < end) Thread.sleep(100)
        val message = crash()!!
        assertTrue(message.mmEvent.stackTrace.contains("IllegalStateException: boom"))
        assertTrue(message.mmEvent.stackTrace.contains("crashIsReportedOnNextStart"))
    }

    private fun wifiIsUp(context: Context, callbacks: Int) {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The events and errors emitters each register a network callback when they start watching
        // (beside any the app holds); wait for both.
        val end = System.currentTimeMillis() + 5_000
        while (connectivity.networkCallbacks.size < callbacks && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(callbacks, connectivity.networkCallbacks.size)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
    }
}
