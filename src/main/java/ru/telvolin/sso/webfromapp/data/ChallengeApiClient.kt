/*
 * Calls the challenge endpoint for a challenge id over OkHttp, with Firebase Performance wrapping
 * each call. Both methods block the calling thread, close the response when done, and turn thrown
 * exceptions into a failed Result.
 */
package ru.telvolin.sso.webfromapp.data

import org.json.JSONObject
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.telvolin.sso.data.SSOHttpException
import ru.telvolin.sso.network.NetworkConstants

internal class ChallengeApiClient(
    private val httpClient: OkHttpClient
) : WebAppBridge {
    override fun fetch(challengeId: String): Result<Boolean> {
        val request = Request.Builder()
            .url("${NetworkConstants.challengeUrl()}/$challengeId")
            .get()
            .build()
        return try {
            // Only 204 counts as success; any other status, such as 200, becomes an
            // SSOHttpException failure.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                if (response.code == 204) {
                    Result.success(true)
                } else {
                    Result.failure(SSOHttpException(response.code))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun fetchWithParams(challengeId: String, token: String, deviceId: String): Result<Boolean> {
        // The body is sent as JSON with the keys token and device_id.
        val body = JSONObject().apply {
            put("token", token)
            put("device_id", deviceId)
        }
        val request = Request.Builder()
            .url("${NetworkConstants.challengeUrl()}/$challengeId")
            .post(body.toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()
        return try {
            // Unlike fetch, only 401 fails here; a 500 or 404 still yields success(true).
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response: Response ->
                if (response.code == 401) {
                    Result.failure(SSOHttpException(response.code))
                } else {
                    Result.success(true)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Parsed once and shared by every POST request.
         */
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
