/*
 * Gets an ID token by building an authorization URL from a stored or given token, sending it
 * through the requester, and reading id_token from the redirect location that comes back. execute
 * picks the token, calls buildAuthUrl, then hands the requester a predicate that accepts locations
 * starting with redirectUri and parses the returned string with extractIdToken. Every failure
 * along this path comes back as Result.failure.
 */
package ru.telvolin.sso.usecases

import android.net.Uri
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.ApiRequester
import ru.telvolin.sso.network.NetworkConstants
import ru.telvolin.sso.utils.getSdkHeaders
import java.util.UUID

internal class AuthorizationUseCase(
    private val localUserAccountUseCase: LocalAccountStore,
    private val urlSource: ApiRequester,
) : AuthRequestUseCase {

    override fun execute(
        deviceId: String,
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?
    ): Result<String> {
        // Exceptions from building the URL or headers also become a failure, so execute never
        // throws.
        return try {
            // An explicit account's token wins over the stored local account. With neither, this
            // fails before any request is made.
            val token = account?.token
                ?: localUserAccountUseCase.getLocalAccount()
                ?: return Result.failure(IdTokenNotFoundException("local account not found"))
            // The caller's scopes come first and duplicates are not removed.
            val authUrl = buildAuthUrl(
                idtTokenHint = token,
                clientId = clientId,
                redirectUri = redirectUri,
                deviceId = deviceId,
                scopes = additionalScopes + SsoScopes.scopes
            )
            val headers = getSdkHeaders(clientId)
            // Errors from the request or from parsing are caught here; the outer catch would turn
            // them into the same failure anyway.
            try {
                extractIdToken(
                    urlSource.request(authUrl, headers) { location -> location.startsWith(redirectUri) }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * The URL uses https, the encoded authHost as authority and the AUTH_PATH_SEGMENTS in
         * order. Scopes are joined with single spaces, so ["a", "b"] becomes "a b" before
         * encoding.
         */
        internal fun buildAuthUrl(
            idtTokenHint: String,
            clientId: String,
            redirectUri: String,
            deviceId: String,
            scopes: List<String>
        ) = Uri.Builder()
            .scheme("https")
            .encodedAuthority(SSOAccountDependencies.authHost)
            .apply {
                NetworkConstants.AUTH_PATH_SEGMENTS.forEach { appendPath(it) }

                appendQueryParameter(
                    "idt_token_hint",
                    idtTokenHint
                )
                appendQueryParameter(
                    "scope",
                    scopes.joinToString(" ")
                )
                appendQueryParameter(
                    "client_id",
                    clientId
                )
                // A fresh random nonce is made on each call, so two calls with identical inputs
                // give different URLs.
                appendQueryParameter(
                    "nonce",
                    UUID.randomUUID().toString()
                )
                appendQueryParameter(
                    "redirect_uri",
                    redirectUri
                )
                appendQueryParameter(
                    "response_type",
                    "id_token"
                )
                appendQueryParameter(
                    "device_id",
                    deviceId
                )
            }.build().toString()

        internal fun extractIdToken(redirectUri: String): Result<String> {
            val uri = Uri.parse(
                redirectUri.replaceFirst(
                    oldValue = "#",
                    newValue = "?"
                )
            )

            // The value is returned decoded. When the key is absent, the failure message carries
            // the whole redirect string.
            val idToken = uri.getQueryParameter("id_token")
            return if (idToken != null) {
                Result.success(idToken)
            } else {
                Result.failure(IdTokenNotFoundException("redirect uri hasn't id_token: $redirectUri"))
            }
        }
    }
}
