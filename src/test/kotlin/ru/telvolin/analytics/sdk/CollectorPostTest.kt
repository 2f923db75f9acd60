package ru.telvolin.analytics.sdk

import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.analytics.CollectorServer

/** A batch of events goes to the collector as one protobuf POST; a 413 answer comes back as a failed, oversized send. */
@RunWith(RobolectricTestRunner::class)
class CollectorPostTest {
    private val collector = CollectorServer.start(0)

    @After
    fun stop() = collector.close()

    @Test
    fun batchIsPostedAsProtobufAndOversizeIsReported() = runBlocking {
        val config = ConfigStoreImpl()
        config.saveEvent(Configuration(endPoint = collector.endPoint(), flowId = "flow-1"))
        val trustManager = object : CustomTrustManager {
            override fun logHostname(hostname: String) {}
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val sender = NetworkSender(config, trustManager, SSLSocketFactory.getDefault() as SSLSocketFactory, Interceptor { it.proceed(it.request()) }, OkHttpClient())
        val repository = NetworkRepositoryImpl(sender) { emptyFlow() }
        val events = listOf("open", "tap").mapIndexed { i, name ->
            EmitterEvent(InternalEvent(InternalMMEvent(event = name)), eventId = i + 1L)
        }

        val sent = repository.sendEvents(events.toListMessageRequest(), arrayListOf(1L, 2L), "agent/1")
        assertEquals(200, sent.statusCode)
        assertTrue(sent.success)
        val batch = collector.received.single()
        assertEquals("flowId=flow-1", batch.query)
        assertEquals("agent/1", batch.userAgent)
        assertEquals(listOf("open", "tap"), batch.request.messageRequestList.map { it.mmEvent.maEvent })

        collector.answerNext(413)
        val oversized = repository.sendEvents(events.toListMessageRequest(), arrayListOf(1L, 2L), "agent/1")
        assertEquals(413, oversized.statusCode)
        assertFalse(oversized.success)
    }
}
