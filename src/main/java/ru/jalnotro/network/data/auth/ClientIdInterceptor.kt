/*
 * Adds an X-Client-ID header to every request passing through this OkHttp interceptor, reading the
 * id from the use case's flow.
 */
package ru.jalnotro.network.data.auth

import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl

class ClientIdInterceptor(
    getClientIdUseCase: GetClientIdUseCaseImpl,
    ioDispatcher: DispatcherProvider,
) : Interceptor {

    private val clientIdUseCase = getClientIdUseCase
    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until the flow emits its first value on the given
        // dispatcher; a null id becomes an empty string, so the header is still set.
        val clientId = runBlocking(ioDispatcher) { clientIdUseCase().first().orEmpty() }
        val request = chain.request().newBuilder()
            .header("X-Client-ID", clientId)
            .build()
        return chain.proceed(request)
    }
}
