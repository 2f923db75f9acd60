/*
 * Adds fixed JSON and requestor headers, optional SdkStore values, a per-instance session id and a
 * Request-Id to each request, then passes the rebuilt request to realChain.a. The Request-Id is
 * added only when c.b("Request-Id") on the original yields null.
 */
package app.network2

import app.net.RealChain
import app.sdk.SdkStore

import java.io.IOException
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {

    /**
     * Created once per interceptor, so every request through this instance shares it. It is 32 hex
     * characters because the four dashes are removed.
     */
    private val appSessionId = UUID.randomUUID().toString().replace("-", "")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val realChain = chain as RealChain

        val originalRequest: Request = realChain.request
        //Adding headers
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.d("Content-Type", "application/json")
        requestBuilder.d("Requestor-Type", "SDK Android")
        // The sub-type and name headers are skipped while these SdkStore values are null.
        SdkStore.requestorSubType?.also { requestBuilder.d("Requestor-Sub-Type", it) }
        SdkStore.requestorName?.also { requestBuilder.d("Requestor-Name", it) }
        requestBuilder.d("Requestor-Version", "3.4.0")
        requestBuilder.d("App-Session-id", appSessionId)
        if (originalRequest.c.b("Request-Id") == null) {
            // Unlike appSessionId, this UUID keeps its dashes.
            requestBuilder.d("Request-Id", UUID.randomUUID().toString())
        }

        val newRequest = requestBuilder.b()
        return realChain.a(newRequest)
    }

    companion object
}
