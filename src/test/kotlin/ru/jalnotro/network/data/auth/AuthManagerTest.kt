package ru.jalnotro.network.data.auth

import android.content.ComponentName
import android.content.Intent
import app.model3.LoginResult
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.jalnotro.auth.common.domain.service.AuthService
import ru.jalnotro.auth.ipc.IAuthCallback
import ru.jalnotro.auth.ipc.IAuthService
import ru.jalnotro.auth.ipc.entity.AuthData
import ru.jalnotro.auth.ipc.entity.AuthResult
import ru.jalnotro.common.domain.usecase.CompositeLogger

/** Token requests to the bound auth service and their answers. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    /** The auth service's binder: each answer waits until the test lets it go. */
    private class Service : IAuthService.Stub() {
        val asked = CopyOnWriteArrayList<Boolean>()
        val plain = CountDownLatch(1)
        val refreshed = CountDownLatch(1)

        override fun authenticate(appId: String, token: String?, isTokenExpired: Boolean): AuthResult {
            asked += isTokenExpired
            (if (isTokenExpired) refreshed else plain).await(10, TimeUnit.SECONDS)
            return AuthResult(AuthData("user", if (isTokenExpired) "new" else "old", null), 0, null)
        }

        override fun registerCallback(appId: String, callback: IAuthCallback) = Unit
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun refreshAskedWhileATokenIsFetchedGetsTheNewToken() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val name = ComponentName(app, AuthService::class.java)
        val service = Service()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("ru.jalnotro.auth.ipc.REMOTE_AUTH").setComponent(name), name, service,
        )
        val manager = AuthManager(app, CompositeLogger(emptyList()))

        val token = async(Dispatchers.IO) { manager.getAccessToken() }
        until { service.asked.size == 1 }
        // The stored token was refused: the authenticator asks for a new one while the first fetch runs.
        val refreshed = async(Dispatchers.IO) { manager.getRefreshedAccessToken() }
        until { service.asked.size == 2 }
        service.plain.countDown()
        withTimeoutOrNull(1000) { token.join() }
        service.refreshed.countDown()

        assertEquals(listOf(false, true), service.asked)
        assertEquals(LoginResult.Success("new"), refreshed.await())
        assertEquals(LoginResult.Success("new"), token.await())
        assertEquals("new", manager.authData?.token)
    }
}
