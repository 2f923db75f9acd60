/*
 * OkHttp interceptor that adds the stored access token to each outgoing request. It blocks the
 * network thread on the IO dispatcher while it fetches the token. A login result that is not
 * Success, or a blank token, sends the request on unchanged unless requireAuth is set; in that
 * case NotAuthorizedIOException is thrown before the request proceeds.
 */
package ru.jalnotro.network.data.auth

import dispatchers.DispatcherProvider
import kotlinx.coroutines.runBlocking
import app.model3.LoginResult
import okhttp3.Interceptor
import okhttp3.Response
import ru.jalnotro.network.data.exception.NotAuthorizedIOException

class AuthInterceptor(
    val authManager: AuthManager,
    val ioDispatcher: DispatcherProvider,
    val requireAuth: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = (runBlocking(ioDispatcher) { authManager.getAccessToken() } as? LoginResult.Success)?.token
        if (token.isNullOrBlank() && requireAuth) throw NotAuthorizedIOException
        val updatedRequest = if (token.isNullOrBlank()) {
            chain.request()
        } else {
            chain.request().addAuthHeader(token)
        }
        return chain.proceed(updatedRequest)
    }
}
