/*
 * Handles OkHttp authentication challenges by retrying the request with a newer or refreshed
 * token. Only requests that carried a Bearer Authorization header while a token was stored are
 * retried; in every other case it returns null, and OkHttp gives up.
 */
package ru.jalnotro.network.data.auth

import dispatchers.DispatcherProvider
import kotlinx.coroutines.runBlocking
import app.model3.LoginResult
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class JalnoTroAuthenticator(
    val authManager: AuthManager,
    val ioDispatcher: DispatcherProvider,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val previousToken = authManager.authData?.token
        val authHeader = response.request.header("Authorization")
        if (authHeader?.startsWith("Bearer") == true && previousToken != null) {
            // Locking on this means concurrent failures refresh the token only once. A thread that
            // enters after another thread has refreshed sees a currentToken that differs from its
            // previousToken, so it retries with that token.
            return synchronized(this) {
                val currentToken = authManager.authData?.token
                when {
                    currentToken.isNullOrBlank() -> null
                    currentToken != previousToken -> {
                        response.request.addAuthHeader(currentToken)
                    }
                    else -> runBlocking(ioDispatcher) {
                        runCatching { authManager.getRefreshedAccessToken() }.getOrNull() as? LoginResult.Success
                    }?.let { response.request.addAuthHeader(it.token) }
                }
            }
        } else {
            return null
        }
    }
}
