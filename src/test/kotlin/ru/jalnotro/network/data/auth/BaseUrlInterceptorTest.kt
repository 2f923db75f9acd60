package ru.jalnotro.network.data.auth

import app.model2.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase

/** Requests go to the stand stored in the stand-set data store; with none stored, to production. */
@RunWith(RobolectricTestRunner::class)
class BaseUrlInterceptorTest {

    private val store = RuntimeEnvironment.getApplication().standSetDataStore

    private fun urlSentFor(url: String): String {
        var sent = ""
        val client = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(GetStandSetUseCase(store), Dispatchers.IO))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request().url.toString()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent
    }

    @Test
    fun requestGoesToStoredStandKeepingPathAndQuery() {
        // The data store lives as long as the process: clear what an earlier test stored.
        runBlocking { store.updateData { AppSettings.getDefaultInstance() } }
        assertEquals("https://api.shop.example/apps/list?page=2", urlSentFor("https://placeholder.example/apps/list?page=2"))

        runBlocking {
            store.updateData {
                AppSettings.newBuilder().apply {
                    setBaseUrl("http://127.0.0.1:8099")
                    setClientId("local")
                }.build()
            }
        }
        assertEquals("http://127.0.0.1:8099/apps/list?page=2", urlSentFor("https://placeholder.example/apps/list?page=2"))
    }
}
