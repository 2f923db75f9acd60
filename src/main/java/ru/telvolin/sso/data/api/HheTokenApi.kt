/*
 * Sends a GET to NetworkConstants.uuidUrl() and returns the response body text as the name. Any
 * exception is logged and turns into null instead of propagating.
 */
package ru.telvolin.sso.data.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.NetworkConstants

/**
 * API for HHEToken URL.
 */
class HheTokenApi(val client: OkHttpClient) : NameProvider {
    override fun getName(): String? {
        try {
            val request = Request.Builder()
                .url(NetworkConstants.uuidUrl())
                .build()

            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // The status code is not checked, so any body the server sends back is returned.
            // string() reads the body to the end and closes it.
            return response.body?.string()
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(
                SSOLog.Error(
                    "Error on fetch HHE token: ${e.message}", SSOLogCategory.HTTP_CLIENT, e
                )
            )
        }
        // Reached only after a logged exception.
        return null
    }
}
