package ru.telvolin.analytics.sdk

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import httputil.HttpUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.b0_2
import okhttp3.logging.HttpLoggingInterceptor
import ru.telvolin.analytics.sdk.logger.Logger

object SdkRequests {
    private val httpLoggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * A null maId yields null, so the caller adds no Cookie header at all instead of sending
     * "ma_id=null".
     */
    fun buildMaIdCookie(maId: String?): String? {
        if (maId != null) {
            return "ma_id=$maId"
        }
        return null
    }

    fun buildCmRequest(userAgent: String?, maId: String?, configuration: Configuration): Request {
        return Request.Builder().apply {
            j(
                Uri.parse(configuration.cookieMatchingEndPoint).buildUpon()
                    .appendQueryParameter("flowId", configuration.flowId).build().toString()
            )
            // A missing user agent is sent as an empty value, so the User-Agent header is always
            // present.
            d("User-Agent", userAgent ?: "")

            buildMaIdCookie(maId)?.let {
                d("Cookie", it)
            }

            a("Content-Length", "0")
            g(HttpUtil.EMPTY_BODY)
        }.b()
    }

    /**
     * Failures are dropped here; callers only see a null response.
     */
    fun executeRequestDefault(client: OkHttpClient, request: Request, configuration: Configuration): Response? {
        return executeRequest(client, request, configuration) {}
    }

    fun buildProtobufRequest(request: ProtobufRequest, agent: String?, configuration: Configuration): Request {
        val url = Uri.parse(configuration.endPoint).buildUpon()
            .appendQueryParameter("flowId", configuration.flowId)
            .build()
            .toString()

        val body = b0_2.a_2.c(request.bytes)

        return Request.Builder().apply {
            j(url)
            d("User-Agent", agent ?: "")
            a("Content-Type", "application/x-protobuf")
            g(body)
        }.b()
    }

    /**
     * Exceptions from the call are caught, passed to onFailure, and turned into a null return. An
     * HTTP error status still comes back as a normal Response.
     */
    fun executeRequest(
        client: OkHttpClient,
        request: Request,
        configuration: Configuration,
        onFailure: (Throwable) -> Unit,
    ): Response? {
        val result = kotlin.runCatching {
            Logger.d("NETWORK", "Send data for flowId:${shorten(configuration.flowId)}")

            FirebasePerfOkHttpClient.execute(client.newCall(request))
        }

        result.exceptionOrNull()?.let { onFailure(it) }
        val response: Response? = result.getOrNull()

        return response
    }
}
