package ru.telvolin.sso

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.UnauthorizedException
import ru.telvolin.sso.data.api.TokenValidationApi
import ru.telvolin.sso.network.RedirectFollower
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.usecases.AuthorizationUseCase
import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.usecases.IdTokenValidationUseCaseImpl
import ru.telvolin.sso.usecases.LocalAccountStore

/**
 * The SDK's ID token validation and ID token request against a small local sign-in server on
 * 127.0.0.1, reached through the SDK's own host and TLS settings.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local HTTPS server
class SsoTokenRequestsTest {

    companion object {
        private const val DEVICE = "device-1"
        private const val REDIRECT = "app://callback"
        private lateinit var server: HttpsServer
        private lateinit var sslContext: SSLContext
        private lateinit var trustManager: X509TrustManager
        private val validTokens = setOf("good-token")
        private val validRequests = mutableListOf<JSONObject>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val store = File.createTempFile("sso-test", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val p = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "sso", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.path, "-storepass", "secret", "-keypass", "secret"
            ).redirectErrorStream(true).start()
            check(p.waitFor() == 0) { p.inputStream.bufferedReader().readText() }
            val ks = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, "secret".toCharArray()) }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
            trustManager = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
            sslContext = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }

            server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.httpsConfigurator = HttpsConfigurator(sslContext)
            server.createContext("/amserver/oauth2/idt/validate") { ex ->
                val body = JSONObject(ex.requestBody.readBytes().decodeToString())
                synchronized(validRequests) { validRequests.add(body) }
                val ok = body.optString("token") in validTokens && body.optString("device_id") == DEVICE
                ex.respond(if (ok) 204 else 400)
            }
            server.createContext("/amserver/oauth2/authorize") { ex ->
                val q = ex.query()
                when (q["idt_token_hint"]) {
                    "good-token" -> ex.redirect("https://${SSOAccountDependencies.authHost}/amserver/consent?next=" + q["redirect_uri"])
                    "loop-token" -> ex.redirect("https://${SSOAccountDependencies.authHost}/amserver/oauth2/authorize?idt_token_hint=loop-token")
                    else -> ex.respond(401)
                }
            }
            server.createContext("/amserver/consent") { ex ->
                ex.redirect(ex.query()["next"] + "#id_token=issued-for-" + DEVICE + "&state=1")
            }
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)

        private fun HttpExchange.query(): Map<String, String> =
            requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        private fun HttpExchange.respond(code: Int) {
            sendResponseHeaders(code, -1)
            close()
        }

        private fun HttpExchange.redirect(location: String) {
            responseHeaders.add("Location", location)
            respond(302)
        }
    }

    private val deviceId = DeviceIdProvider { DEVICE }

    @Before
    fun pointSdkAtServer() {
        SSOAccountDependencies.authHost = "127.0.0.1:${server.address.port}"
        SSOAccountDependencies.tlsProvider = object : TLSProvider {
            override fun getSSLSocketFactory(): SSLSocketFactory = sslContext.socketFactory
            override fun getTrustManager(): X509TrustManager = SsoTokenRequestsTest.trustManager
            override fun isCertificateTrusted(certificate: X509Certificate) = true
        }
    }

    /** A client set up as the SDK sets up its own: its TLS settings, and redirects left to the caller. */
    private fun sdkClient(): OkHttpClient = with(SSOAccountDependencies) {
        OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).applyTls().build()
    }

    private fun noLocalAccount() = object : LocalAccountStore {
        override fun getLocalAccount(): String? = null
        override fun setLocalAccount(phoneNumber: String?) = Unit
        override fun hasAccount(includeLocal: Boolean) = false
    }

    @Test
    fun idTokenValidation_204IsValid_otherStatusIsInvalid_networkErrorIsFailure() {
        val validation = IdTokenValidationUseCaseImpl(deviceId, TokenValidationApi(sdkClient()))

        assertEquals(Result.success(true), validation.lookup("good-token"))
        assertEquals(Result.success(false), validation.lookup("expired-token"))
        val sent = synchronized(validRequests) { validRequests.last() }
        assertEquals("expired-token", sent.getString("token"))
        assertEquals(DEVICE, sent.getString("device_id"))

        SSOAccountDependencies.authHost = "127.0.0.1:1"
        assertTrue(validation.lookup("good-token").isFailure)
    }

    @Test
    fun idTokenRequest_followsRedirectsToTheRedirectUri_andReadsTheIdToken() {
        val useCase = AuthorizationUseCase(noLocalAccount(), RedirectFollower(sdkClient()))

        val result = useCase.execute(DEVICE, "client-1", REDIRECT, listOf("profile"), SSOAccount("good-token"))

        assertEquals(Result.success("issued-for-$DEVICE"), result)
    }

    @Test
    fun idTokenRequest_errorPaths() {
        val useCase = AuthorizationUseCase(noLocalAccount(), RedirectFollower(sdkClient()))

        // Without an account and with no local one, nothing is requested.
        val none = useCase.execute(DEVICE, "client-1", REDIRECT, emptyList(), null)
        assertTrue(none.exceptionOrNull() is IdTokenNotFoundException)

        val revoked = useCase.execute(DEVICE, "client-1", REDIRECT, emptyList(), SSOAccount("revoked-token"))
        assertTrue(revoked.exceptionOrNull() is UnauthorizedException)

        val looping = useCase.execute(DEVICE, "client-1", REDIRECT, emptyList(), SSOAccount("loop-token"))
        assertEquals("MAX_REDIRECT_COUNT is reached", looping.exceptionOrNull()?.message)
    }
}
