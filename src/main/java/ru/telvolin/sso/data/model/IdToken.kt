/*
 * Wraps a JWT and throws IllegalStateException at construction unless its decoded payload has
 * tokenName "id_token".
 */
package ru.telvolin.sso.data.model

class IdToken(
    private val token: String
) {
    internal val payload by lazy { JwtDecoder.decode(token) }

    init {
        check(tokenName == "id_token") { "You should pass id_token" }
    }

    private val tokenName: String?
        get() = payload?.get("tokenName")?.toString()
}
