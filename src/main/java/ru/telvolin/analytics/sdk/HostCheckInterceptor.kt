/*
 * OkHttp interceptor that passes each request's host to the trust manager's logHostname, then
 * forwards the request unchanged.
 */
package ru.telvolin.analytics.sdk

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HostCheckInterceptor(
    private val trustManager: CustomTrustManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val host: String = originalRequest.url.host
        trustManager.logHostname(host)
        return chain.proceed(originalRequest)
    }
}
