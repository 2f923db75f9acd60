/*
 * Stamps every outgoing request with fixed JSON and requestor headers, adds Requestor-Name only
 * when the metric session id exists, then forwards the rebuilt request down the chain.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import ru.telvolin.paymetric.MTSPayMetric
import java.util.UUID

class RequestHeadersInterceptor : Interceptor {
    private val HEADER_REQUEST_ID = "Request-Id"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder()
            .header("Content-Type", "application/json")
            .header("Requestor-Type", "SDK Android")
            .header("Requestor-Version", "3.4.0")
            .apply { MTSPayMetric.sessionId?.let { header("Requestor-Name", it) } }
            .apply {
                // Reads the original request, so a caller-supplied Request-Id survives; only a
                // missing one gets a fresh UUID, since header() would replace it.
                if (request.headers[HEADER_REQUEST_ID] == null) header(HEADER_REQUEST_ID, UUID.randomUUID().toString())
            }
            .build()
        return chain.proceed(request)
    }
}
