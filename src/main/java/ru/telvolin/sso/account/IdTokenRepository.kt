/*
 * Declares a deprecated contract for getting an ID token for a client ID and redirect URI,
 * optionally with extra scopes and a chosen account, returned as a Result.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount

@Deprecated("Получение id токена должно быть реализовано на стороне сервиса самостоятельно согласно документации: https://docs.example/pages/viewpage.action?pageId=71701389. При добавлении скоупа openid вместе с парой access и refresh будет возвращаться id токен.")
interface IdTokenRepository {
    fun getIdToken(
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String> = listOf(),
        account: SSOAccount? = null,
    ): Result<String>
}
