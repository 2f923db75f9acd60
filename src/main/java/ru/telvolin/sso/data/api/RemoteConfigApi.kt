/*
 * Downloads configuration JSON from NetworkConstants.configureUrl() and parses it with Gson into
 * SSOConfig. A non-200 status, a missing body or any exception falls back to SSOConfig.default(),
 * so the caller always gets a config.
 */
package ru.telvolin.sso.data.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.SSOConfig
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.NetworkConstants

/**
 * API for remote config.
 */
internal class RemoteConfigApi(val client: OkHttpClient) : ConfigProvider {

    /**
     * One Gson instance, reused by every call.
     */
    val gson = Gson()

    override fun getConfig(): SSOConfig {
        val request = Request.Builder()
            .url(NetworkConstants.configureUrl())
            .method("GET", null)
            .build()

        return try {
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val body = response.body
            if (response.code == 200 && body != null) {
                // string() consumes and closes the body, so this path needs no explicit close.
                val json = body.string()
                val typeToken = object : TypeToken<SSOConfig>() {}.type
                gson.fromJson<SSOConfig>(json, typeToken)
            } else {
                // The body is not read on this path, so the response is closed by hand.
                response.close()
                SSOConfig.default()
            }
        } catch (e: Exception) {
            // JSON parse errors also land here, because fromJson runs inside the try.
            SSOAccountDependencies.logger?.log(
                SSOLog.Error(
                    "Error on remote config: ${e.message}", SSOLogCategory.HTTP_CLIENT, e
                )
            )
            SSOConfig.default()
        }
    }
}
