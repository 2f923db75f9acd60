/*
 * POSTs a token and a device id as JSON to NetworkConstants.validateUrl(). A network or I/O error
 * is logged and returned as failure. Any server answer is a success, and only status 204 counts as
 * true.
 */
package ru.telvolin.sso.data.api

import org.json.JSONObject
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.NetworkConstants

/**
 * API for token validation.
 */
class TokenValidationApi(val client: OkHttpClient) : PairResolver {
    override fun resolve(token: String, deviceId: String): Result<Boolean> {
        // For token "t1" and device "d1" the body is {"token":"t1","device_id":"d1"}.
        val body = JSONObject()
        body.put("token", token)
        body.put("device_id", deviceId)

        val request = Request.Builder()
            .url(NetworkConstants.validateUrl())
            .post(body.toString().toRequestBody(NetworkConstants.getJsonMediaType()))
            .build()

        return try {
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // use closes the response. Any status other than 204, including 200, gives
            // success(false).
            Result.success(response.use { it.code == 204 })
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(
                SSOLog.Error(
                    "Error on validate idt token ${e.message}", SSOLogCategory.HTTP_CLIENT, e
                )
            )
            Result.failure(e)
        }
    }

}
