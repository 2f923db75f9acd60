package ru.jalnotro.push.domain

import com.google.gson.Gson
import firebase.FirebaseTokenApi
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.network.domain.SafeLauncherImpl
import stubs.store.StoreServer
import testing.storeRetrofit

/** The push token reaches the store: a new one as given; without Play services there is none to send. */
@RunWith(RobolectricTestRunner::class)
class SendFCMTokenUseCaseTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun aNewTokenIsSentAndNoneWithoutPlayServices() {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val useCase = SendFCMTokenUseCaseImpl(
            storeRetrofit(server).create(FirebaseTokenApi::class.java), Dispatchers.IO, launcher,
            GetFCMTokenUseCaseImpl(HasGoogleServicesUseCase(RuntimeEnvironment.getApplication())), RefreshFCMTokenUseCaseImpl(launcher),
        )

        useCase.sendToken(null) // Robolectric's device has no Play services
        Thread.sleep(500)
        useCase.sendToken("t1")
        val end = System.currentTimeMillis() + 5000
        while (server.received.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        assertEquals(listOf("""{"token":"t1"}"""), server.received.toList())
    }
}
