/*
 * Sends an auth event as an HTTP GET to the auth-log endpoint, with client_id, state and event in
 * the query, the event's toString text as the body, and SDK headers for the client. Client
 * exceptions are logged and turn into false.
 */
package ru.telvolin.sso.network

import android.net.Uri

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

import ru.telvolin.sso.network.http.HttpClientFactory
import ru.telvolin.sso.network.http.HttpRequest
import ru.telvolin.sso.utils.getSdkHeaders

class HttpAuthLogger(httpClient: HttpClientFactory) : RequestFilter {
    private val httpClient: HttpClientFactory = httpClient

    override fun sendLog(details: AuthEvent): Boolean {
        val endpoint = Uri.parse(NetworkConstants.authLogUrl()).buildUpon()
            .appendQueryParameter("client_id", details.clientId)
            .appendQueryParameter("state", details.state)
            .appendQueryParameter("event", details.event)
            .build()
            .toString()

        val body = details.toString()
        val headers = getSdkHeaders(details.clientId)
        val httpRequest = HttpRequest(method = "GET", endpoint, headers, body)
        try {
            val response = httpClient.create(httpRequest)
            // Only an exact 200 counts as delivered; any other status returns false.
            return response.responseCode == 200
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error(e.localizedMessage ?: "", SSOLogCategory.HTTP_CLIENT, e))
            return false
        }
    }
}
