package start

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.config.ApiEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.R
import ru.jalnotro.network.data.auth.BaseUrlInterceptor
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import stubs.store.StoreServer

/** The start: the stand it stores is the one the app reads and its requests go to; it opens the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun appStartsOnTheStandIn() {
        Program.pointAt(server)
        val app = RuntimeEnvironment.getApplication()

        val stand: ApiEnvironment = runBlocking { GetStandSetUseCase(app.standSetDataStore)().first() }
        assertEquals(server.baseUrl(), stand.baseUrl)
        val client = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(GetStandSetUseCase(app.standSetDataStore), Dispatchers.IO))
            .build()
        client.newCall(Request.Builder().url("https://api.shop.example/api/mobile/v1/feed").build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().isNotEmpty())
        }
    }

    @Test
    fun launcherActivityIsResumed() {
        Program.pointAt(server)
        val launcher = Program.launcher()
        assertEquals("ru.jalnotro.feature.main.presentation.MainActivity", launcher)
        val launched = Program.launch(null)
        assertEquals(Lifecycle.State.RESUMED, (launched.get() as LifecycleOwner).lifecycle.currentState)
        // 2 s after the start screen, the home screen shows its bottom bar (Feed, Apps, ... Profile)
        Program.idle()
        val bar = (launched.get() as Activity).findViewById<View>(R.id.nav)
        assertTrue(bar != null && bar.isShown)
    }
}
