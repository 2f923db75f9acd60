package app.navigation3

import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import stubs.sso.SsoServer

/** The development build's image client (CoilImageLoaderSetup's TLS settings) against a server with a self-signed certificate for 127.0.0.1. */
class DevImageClientTlsTest {
    companion object {
        private lateinit var server: SsoServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = SsoServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    /** A client set up as CoilImageLoaderSetup sets up the development build's. */
    private fun client(trustManager: X509TrustManager, verifier: HostnameVerifier): OkHttpClient {
        val sslContext = SSLContext.getInstance("SSL").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }
        return OkHttpClient.Builder().sslSocketFactory(sslContext.socketFactory, trustManager).hostnameVerifier(verifier).build()
    }

    private fun get(client: OkHttpClient, url: String) = client.newCall(Request.Builder().url(url).build()).execute().close()

    @Test
    fun selfSignedCertificateIsNotTrusted() {
        val client = client(TrustAllCertificates(), AllowAllHostnameVerifier())
        assertThrows(SSLHandshakeException::class.java) { get(client, "https://${server.authority()}/avatar/15550001122.png") }
    }

    @Test
    fun hostTheCertificateDoesNotNameIsNotAccepted() {
        val client = client(server.trustManager(), AllowAllHostnameVerifier())
        val port = server.authority().substringAfter(':')
        assertThrows(SSLPeerUnverifiedException::class.java) { get(client, "https://localhost:$port/avatar/15550001122.png") }
    }
}
