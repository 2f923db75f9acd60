/*
 * Rewrites each outgoing request so its scheme, host and port come from the URL returned by the
 * stand use case, then passes it down the chain. If the lookup or URL parsing throws, the request
 * proceeds with its original URL.
 */
package ru.jalnotro.network.data.auth

import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import dispatchers.DispatcherProvider

internal class BaseUrlInterceptor(
    private val getStandSetUseCase: GetStandSetUseCase,
    private val ioDispatcher: DispatcherProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        try {
            // runBlocking blocks the OkHttp thread until the suspend lookup finishes on the given
            // dispatcher. toHttpUrl throws on a malformed string, and the catch then leaves the
            // request unchanged.
            val newUrl = runBlocking(ioDispatcher) { getStandSetUseCase.getUrl() }.toHttpUrl()
            // Only scheme, host and port come from the stand; path and query stay from the request
            requestBuilder.url(
                request.url.newBuilder()
                    .scheme(newUrl.scheme)
                    .host(newUrl.host)
                    .port(newUrl.port)
                    .build()
            )
        } catch (_: Throwable) {
            //skip
        }

        return chain.proceed(requestBuilder.build())
    }
}
