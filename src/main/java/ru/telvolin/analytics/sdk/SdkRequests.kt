/*
 * Builds and sends the SDK's OkHttp requests. One is an empty POST to the cookie-matching endpoint
 * with an optional ma_id cookie. The other is a protobuf POST of a request's bytes to the main
 * endpoint. Both carry the configuration's flowId as a query parameter. executeRequest runs the
 * call synchronously through the Firebase Performance wrapper, passes any thrown error to
 * onFailure and returns null in that case.
 */
package ru.telvolin.analytics.sdk

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import ru.telvolin.analytics.sdk.logger.Logger

internal object SdkRequests {
    private val httpLoggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * A null id yields null, so buildCmRequest adds no Cookie header.
     */
    fun buildMaIdCookie(maId: String?): String? {
        if (maId != null) {
            return "ma_id=$maId"
        }
        return null
    }

    fun buildCmRequest(userAgent: String?, maId: String?, configuration: Configuration): Request {
        return Request.Builder().apply {
            url(
                Uri.parse(configuration.cookieMatchingEndPoint).buildUpon()
                    .appendQueryParameter("flowId", configuration.flowId).build().toString()
            )
            // A missing user agent is sent as an empty header, not omitted.
            header("User-Agent", userAgent ?: "")

            buildMaIdCookie(maId)?.let {
                header("Cookie", it)
            }

            addHeader("Content-Length", "0")
            post(ByteArray(0).toRequestBody())
        }.build()
    }

    fun executeRequestDefault(client: OkHttpClient, request: Request, configuration: Configuration): Response? {
        // Failures are dropped; a thrown error just yields null.
        return executeRequest(client, request, configuration) {}
    }

    fun buildProtobufRequest(request: ru.telvolin.analytics.sdk.Request, agent: String?, configuration: Configuration): Request {
        val url = Uri.parse(configuration.endPoint).buildUpon()
            .appendQueryParameter("flowId", configuration.flowId)
            .build()
            .toString()

        val body = request.bytes.toRequestBody()

        return Request.Builder().apply {
            url(url)
            header("User-Agent", agent ?: "")
            addHeader("Content-Type", "application/x-protobuf")
            post(body)
        }.build()
    }

    fun executeRequest(
        client: OkHttpClient,
        request: Request,
        configuration: Configuration,
        onFailure: (Throwable) -> Unit,
    ): Response? {
        // runCatching also covers the logging call, so any exception in the block becomes a null
        // result.
        val result = kotlin.runCatching {
            Logger.d("NETWORK", "Send data for flowId:${shorten(configuration.flowId)}")

            FirebasePerfOkHttpClient.execute(client.newCall(request))
        }

        result.exceptionOrNull()?.let { onFailure(it) }
        return result.getOrNull()
    }
}
