/*
 * Turns an HttpRequest into an OkHttp call, runs it synchronously through Firebase Performance,
 * logs method, status, URL and header names, and copies the reply into an HttpResponse. Exceptions
 * during execution do not propagate: they are logged as errors and replaced by the empty 500
 * HttpResponse, which HttpResponse.toResult reports as a Failure.
 */
package ru.telvolin.sso.network.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.formatStatus
import ru.telvolin.sso.utils.toMap

internal class OkHttpTransport(
    private val okClient: OkHttpClient
) : HttpClientFactory {

    private val jsonMediaType: MediaType = "application/json".toMediaType()

    override fun create(request: HttpRequest): HttpResponse {
        val requestBuilder = Request.Builder()
        requestBuilder.url(request.url)
        request.headers.forEach { requestBuilder.addHeader(it.key, it.value) }
        // GET keeps the builder's default. HEAD is sent without a body.
        if (request.method != "GET") {
            // This call sits outside the try, so an exception raised while setting the method
            // reaches the caller instead of becoming a 500 response.
            requestBuilder.method(
                method = request.method,
                body = if (request.method == "HEAD") null else request.body?.toRequestBody(jsonMediaType)
            )
        }

        return try {
            val call = okClient.newCall(requestBuilder.build())
            val response = FirebasePerfOkHttpClient.execute(call)

            // only header names are logged, values may carry credentials
            val message = "[${request.method}](${response.formatStatus()}) ${request.url}\r\nHEADERS: ${request.headers.keys}"
            SSOAccountDependencies.logger?.log(SSOLog.Debug(message, SSOLogCategory.HTTP_CLIENT))

            return HttpResponse(
                body = response.body?.string().orEmpty(),
                responseCode = response.code,
                responseMessage = response.message,
                headers = response.headers.toMap().mapValues { it.value.orEmpty() }
            )
        } catch (t: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error("[${request.method}] ${request.url} (${t.message})", SSOLogCategory.HTTP_CLIENT, t))
            HttpResponse()
        }
    }
}
