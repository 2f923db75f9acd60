/*
 * Checks whether a URL is the request's redirect URI and, if so, turns its query into a login
 * result. Scheme, authority and path must all match the redirect URI; any other non-null URL
 * yields null, so the caller loads it normally. A matching URL yields Error for an
 * error_description, a state mismatch or a missing token or code. Otherwise it yields Success with
 * the idt_token, the code and the URL with idt_token removed.
 */
package ru.telvolin.sso.network

import android.net.Uri

import ru.telvolin.sso.data.CallbackException
import ru.telvolin.sso.data.EmptyCodeException
import ru.telvolin.sso.data.EmptyTokenException
import ru.telvolin.sso.data.NotValidStateException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.data.ValidatorResult

internal class ResponseValidator(private val request: AuthRequest) : TokenValidator {

    private val redirectUri = Uri.parse(request.redirectUri)

    override fun validateUrl(url: String?): ValidatorResult? {
        val uri = url?.let { Uri.parse(url) }
        if (uri == null) {
            val e = TokenValidationError(extractMsisdn(request))
            return ValidatorResult.Error(e)
        } else if (uri.scheme == redirectUri.scheme && uri.authority == redirectUri.authority && uri.path == redirectUri.path) {
            // A non-blank error_description wins over every other parameter and becomes the error
            // message.
            uri.getQueryParameter("error_description")
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    return ValidatorResult.Error(Exception(it))
                }


            val responseState = uri.getQueryParameter("state")
            // State is compared ignoring case, and a missing state counts as a mismatch.
            if (responseState != null && responseState.equals(request.state, ignoreCase = true)) {
                try {
                    val idtToken = uri.getQueryParameter("idt_token") ?: throw EmptyTokenException
                    val code = uri.getQueryParameter("code") ?: throw EmptyCodeException
                    val sanitizedUrl = uri.stripIdtToken()
                    return ValidatorResult.Success(idtToken, code, sanitizedUrl)
                } catch (e: Exception) {
                    // CallbackException failures pass through unchanged; any other failure becomes
                    // a generic TokenValidationError.
                    if (e is CallbackException) {
                        return ValidatorResult.Error(e)
                    } else {
                        val err = TokenValidationError(extractMsisdn(request))
                        return ValidatorResult.Error(err)
                    }
                }
            } else {
                val err = NotValidStateException(extractMsisdn(request), uri.getQueryParameter("state"))
                return ValidatorResult.Error(err)
            }
        }
        return null
    }


    companion object {
        /**
         * Rebuilds the query without idt_token and keeps only the first value of each other name,
         * so ?code=1&idt_token=t&state=s becomes ?code=1&state=s.
         */
        fun Uri.stripIdtToken(): String {
            return queryParameterNames
                .filter { it != "idt_token" }
                .toSet()
                .let {
                    with(buildUpon()) {
                        clearQuery()
                        it.forEach { name ->
                            appendQueryParameter(name, getQueryParameter(name))
                        }
                        this
                    }
                }
                .build()
                .toString()
        }

        /**
         * Gives the msisdn for error reports, or null when the request has no token or SSOAccount
         * cannot parse it.
         */
        private fun extractMsisdn(request: AuthRequest) = request.token?.let {
            try {
                SSOAccount(it).msisdn
            } catch (e: Exception) {
                null
            }
        }
    }
}
