package ru.telvolin.analytics.sdk

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

/** A batch of events goes to the collector as one protobuf POST; a 413 answer comes back as a failed, oversized send. */
@RunWith(RobolectricTestRunner::class)
class CollectorPostTest {
    private val received = mutableListOf<Triple<String, String?, ByteArray>>()
    private val answers = ArrayDeque(listOf(200, 413))
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/collect") { exchange ->
            received += Triple(exchange.requestURI.query, exchange.requestHeaders.getFirst("User-Agent"), exchange.requestBody.readBytes())
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(answers.removeFirst(), body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun batchIsPostedAsProtobufAndOversizeIsReported() = runBlocking {
        val config = ConfigStoreImpl()
        config.saveEvent(Configuration(endPoint = "http://127.0.0.1:${server.address.port}/collect", flowId = "flow-1"))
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
        val (query, agent, body) = received.single()
        assertEquals("flowId=flow-1", query)
        assertEquals("agent/1", agent)
        assertEquals(listOf("open", "tap"), ListMessageRequest.parseFrom(body).messageRequestList.map { it.mmEvent.maEvent })

        val oversized = repository.sendEvents(events.toListMessageRequest(), arrayListOf(1L, 2L), "agent/1")
        assertEquals(413, oversized.statusCode)
        assertFalse(oversized.success)
    }
}
