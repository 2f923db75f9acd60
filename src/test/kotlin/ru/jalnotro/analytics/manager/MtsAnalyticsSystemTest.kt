package ru.jalnotro.analytics.manager

import android.Manifest
import android.net.NetworkCapabilities
import android.provider.Settings
import app.action.RawAnalyticsEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.jalnotro.Hilt_JalnoTro
import ru.jalnotro.JalnoTroComponent2
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.telvolin.analytics.sdk.proto.MmEvent
import ru.telvolin.analytics.sdk.EventsEmitter
import ru.telvolin.analytics.sdk.emitter.model.BatchSize
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import stubs.analytics.CollectorServer

/** An app event handed to the graph's analytics manager reaches the MTS analytics collector as the SDK's custom event. */
@RunWith(RobolectricTestRunner::class)
class MtsAnalyticsSystemTest {
    private val collector = CollectorServer.start(0)

    @After
    fun stop() = collector.close()

    /**
     * Hands [event] to the graph's analytics manager, with the MTS SDK's flow pointed at the
     * collector, and returns the first message there that [sent] accepts (earlier tests may have sent others).
     */
    private suspend fun sendThroughApp(event: RawAnalyticsEvent, sent: (MmEvent) -> Boolean): MmEvent? {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // A device has an Android id, which the manager's device info reads; Robolectric has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val graph = (app as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
        val manager = graph.createAnalyticsManager()
        // The app's provider builds (or finds) the SDK instance of its flow with the app's config;
        // the collector becomes that flow's endPoint.
        MtsAnalyticsApiProvider(graph.thirdAnalyticsSystemProvider.get() as MtsAnalyticsSystem)()
        val sdk = MTSAnalytics.getInstanceWithoutApi(app, MtsAnalyticsConfig2.Builder("YOUR_MTS_ANALYTICS_APP_KEY").build())
        val config = sdk.di.uuidGenerator
        withTimeout(20_000) { config.configFlow.first { it.flowId == "YOUR_MTS_ANALYTICS_APP_KEY" } }
        config.saveEvent(config.getPayload().copy(endPoint = collector.endPoint(), batchSize = BatchSize.SINGLE))
        // An instance that an earlier test's screens built may be waiting out the retry of sends to
        // the default endPoint: that wait ends as if its time had come.
        (sdk.di.commonEventEmitter as EventsEmitter).emitEmitterState(EmitterState.Awaiting)

        manager.handle(event)

        // The emitters send once their network callbacks hear of a network: every callback on the
        // SDK's connectivity manager is told of wifi until the message arrives.
        val connectivity = shadowOf(sdk.di.connectivityManager!!)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        fun arrived() = collector.received.flatMap { it.request.messageRequestList }.map { it.mmEvent }.firstOrNull(sent)
        val end = System.currentTimeMillis() + 20_000
        while (arrived() == null && System.currentTimeMillis() < end) {
            connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
            Thread.sleep(100)
        }
        return arrived()
    }

    @Test
    fun loginTapReachesCollector() = runBlocking {
        val event = sendThroughApp(
            RawAnalyticsEvent(AnalyticsEventName.LOGIN_BUTTON_TAP, mapOf("screenName" to "profile"), listOf(AnalyticsFramework.MTS)),
        ) { it.maEvent == "avtorizaciya-tap-voiti" && it.maEcosystemObject.mapOfValuesMap["screenName"]?.stringValue == "profile" }!!
        // The SDK's known dimensions (screen name, label, project) go to the ecosystem object, the
        // app's other parameters to the content object.
        assertEquals("voiti", event.maEcosystemObject.mapOfValuesMap["eventLabel"]?.stringValue)
        assertEquals("sampleproject", event.maEcosystemObject.mapOfValuesMap["projectName"]?.stringValue)
        assertEquals("interactions", event.contentObject.mapOfValuesMap["actionGroup"]?.stringValue)
    }

    /** The sign-in start (MTCID_INIT) with its state and redirect goes out as the SDK's cross-auth event. */
    @Test
    fun signInStartIsSentAsCrossAuth() = runBlocking {
        val options = mapOf("state" to "state-1", "redirectUrl" to "https://id.example/cb")
        val event = sendThroughApp(RawAnalyticsEvent(AnalyticsEventName.MTCID_INIT, options, listOf(AnalyticsFramework.MTS))) {
            it.maEvent == "cross_auth" && it.maCrossLink == "https://id.example/cb"
        }
        assertNotNull(event)
    }
}
