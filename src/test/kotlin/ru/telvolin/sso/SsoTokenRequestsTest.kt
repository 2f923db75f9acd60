package ru.telvolin.sso

import java.lang.reflect.Proxy
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.UnauthorizedException
import ru.telvolin.sso.data.api.TokenValidationApi
import ru.telvolin.sso.network.RedirectFollower
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.usecases.AuthorizationUseCase
import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.usecases.IdTokenValidationUseCaseImpl
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItemViewModel
import ru.telvolin.sso.view.bottomdialog.mvp.AccountsPresenter
import ru.telvolin.sso.view.bottomdialog.mvp.LoginDialogView
import ru.telvolin.sso.view.bottomdialog.mvp.RemoveAccountAction
import stubs.sso.SsoServer

/**
 * The SDK's ID token validation and ID token request (the token refresh) against the sign-in
 * stand-in on 127.0.0.1, reached through the SDK's own host and TLS settings.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local HTTPS server
class SsoTokenRequestsTest {

    companion object {
        private const val DEVICE = "device-1"
        private const val CLIENT = "client-1"
        private const val NUMBER = "79990001122"
        private const val REDIRECT = "app://callback"
        private lateinit var server: SsoServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = SsoServer.start(0).apply {
                addAccount(NUMBER, "Test User")
                addClient(CLIENT)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    private val deviceId = DeviceIdProvider { DEVICE }

    @Before
    fun pointSdkAtServer() {
        SSOAccountDependencies.authHost = server.authority()
        SSOAccountDependencies.tlsProvider = object : TLSProvider {
            override fun getSSLSocketFactory(): SSLSocketFactory = server.sslContext().socketFactory
            override fun getTrustManager(): X509TrustManager = server.trustManager()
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

    /** A [T] whose calls go to [answer] with the method's name and arguments. */
    private inline fun <reified T> calls(crossinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    @Test
    fun idTokenValidation_goodExpiredWrongAudienceBadSignature_andNetworkFailure() {
        val validation = IdTokenValidationUseCaseImpl(deviceId, TokenValidationApi(sdkClient()))
        val good = server.issueIdToken(NUMBER, CLIENT, 600)
        val forged = good.dropLast(4) + if (good.endsWith("AAAA")) "BBBB" else "AAAA"

        assertEquals(Result.success(true), validation.lookup(good))
        assertEquals(Result.success(false), validation.lookup(server.issueIdToken(NUMBER, CLIENT, -60)))
        assertEquals(Result.success(false), validation.lookup(server.issueIdToken(NUMBER, "other-app", 600)))
        assertEquals(Result.success(false), validation.lookup(forged))

        SSOAccountDependencies.authHost = "127.0.0.1:1"
        assertTrue(validation.lookup(good).isFailure)
    }

    @Test
    fun tokenRefresh_anExpiredTokenGetsANewValidOneForTheSameAccount() {
        val useCase = AuthorizationUseCase(noLocalAccount(), RedirectFollower(sdkClient()))
        val expired = server.issueIdToken(NUMBER, CLIENT, -60)

        val fresh = useCase.execute(DEVICE, CLIENT, REDIRECT, listOf("profile"), SSOAccount(expired)).getOrThrow()

        assertNotEquals(expired, fresh)
        assertEquals(NUMBER, SSOAccount(fresh).msisdn)
        assertEquals("Test User", SSOAccount(fresh).name)
        assertEquals(Result.success(true), IdTokenValidationUseCaseImpl(deviceId, TokenValidationApi(sdkClient())).lookup(fresh))
    }

    @Test
    fun idTokenRequest_errorPaths() {
        val useCase = AuthorizationUseCase(noLocalAccount(), RedirectFollower(sdkClient()))

        // Without an account and with no local one, nothing is requested.
        val none = useCase.execute(DEVICE, CLIENT, REDIRECT, emptyList(), null)
        assertTrue(none.exceptionOrNull() is IdTokenNotFoundException)

        // A token the server did not sign is refused.
        val revoked = useCase.execute(DEVICE, CLIENT, REDIRECT, emptyList(), SSOAccount("a.b.c"))
        assertTrue(revoked.exceptionOrNull() is UnauthorizedException)
    }

    @Test
    fun accountDialog_anAccountWhoseTokenIsRefusedIsGoneFromTheListTheViewGets() {
        val validation = IdTokenValidationUseCaseImpl(deviceId, TokenValidationApi(sdkClient()))
        val kept = SSOAccount(server.issueIdToken(NUMBER, CLIENT, 600))
        val expired = SSOAccount(server.issueIdToken("79990003344", CLIENT, -60))
        val removed = ArrayList<SSOAccount>()
        var shown: List<SSOAccount>? = null
        val view = calls<LoginDialogView> { name, args ->
            if (name == "onRemoved") shown = (args[0] as List<*>).map { (it as AccountItemViewModel).account }
            null
        }
        val repository = calls<IdentityTokenRepository> { name, args ->
            if (name == "remove") removed += args[0] as SSOAccount
            null
        }
        val presenter = AccountsPresenter(view, SSOSettings(CLIENT, REDIRECT, emptyArray(), "state"), calls(), repository,
            calls(), noLocalAccount(), null, calls())
        presenter.setAccounts(listOf(kept, expired))

        // The tap's token check (AccountsPresenter.checkTokenAndLogin) finds the token expired.
        RemoveAccountAction(validation.lookup(expired.token).getOrThrow(), {}, presenter, expired).invoke()

        assertEquals(listOf(expired), removed)
        assertEquals(listOf(kept), shown)
    }
}
