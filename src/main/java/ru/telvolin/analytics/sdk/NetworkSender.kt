/*
 * Performs two HTTP calls over the injected OkHttpClient: a cookie-matching request whose body is
 * parsed for an identifier, and a protobuf data upload. Both build their request from the current
 * config payload, tag the thread's traffic for network statistics, and wrap the outcome in
 * HttpResponse.
 */
package ru.telvolin.analytics.sdk

import android.net.TrafficStats
import javax.net.ssl.SSLSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Класс, отвечающий за сетевые запросы.
 */
internal class NetworkSender(
    private val configRepository: EmitterSource,
    private val comboTrustManager: CustomTrustManager,
    sslSocketFactory: SSLSocketFactory,
    sslPinningInterceptor: Interceptor,
    private val client: OkHttpClient,
) : HttpClient {

    override fun post(userAgent: String?, maId: String?): HttpResponse {
        // Tags sockets opened on this thread, so TrafficStats attributes their traffic to this tag
        // value.
        TrafficStats.setThreadStatsTag(SEND_DATA_THREAD_ID)
        val cmResponse = SdkRequests.executeRequestDefault(
            client,
            SdkRequests.buildCmRequest(userAgent, maId, configRepository.payload),
            configRepository.payload
        )
        Logger.v(TAG, "Status cookie matching:${cmResponse?.code}")
        // Success needs a response, a 2xx code and a non-null body; when there is no response, the
        // code is reported as -1.
        val success = cmResponse != null && cmResponse.isSuccessful && cmResponse.body != null
        return HttpResponse(
            cmResponse?.code ?: -1,
            success,
            cmResponse?.body?.parseMaId()
        )
    }

    override fun send(request: Request, userAgent: String?): HttpResponse {
        TrafficStats.setThreadStatsTag(SEND_DATA_THREAD_ID)
        val response = SdkRequests.executeRequest(
            client,
            SdkRequests.buildProtobufRequest(request, userAgent, configRepository.payload),
            configRepository.payload,
            NetworkErrorLogger::logError
        )
        Logger.v(TAG, "Status send data:${response?.code}")
        val success = response != null && response.isSuccessful && response.body != null
        // No identifier is parsed here; only the code and the success flag are returned.
        return HttpResponse(response?.code ?: -1, success)
    }

    companion object {
        private const val TAG = "NETWORK"
        private const val SEND_DATA_THREAD_ID = 1
    }
}
