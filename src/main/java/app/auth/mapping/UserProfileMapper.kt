package app.auth.mapping

import app.model3.AuthToken
import app.util.isTrueValue
import auth.model.TokensResponse

/**
 * Преобразует токены авторизации из ответа сервиса в доменный объект [AuthToken].
 *
 * @param userId уникальный идентификатор пользователя
 * @return [AuthToken] с полями:
 * - [AuthToken.isFirstLogin] — первый ли это вход пользователя,
 * - [AuthToken.userId] — идентификатор пользователя,
 * - [AuthToken.token] — основной токен доступа,
 * - [AuthToken.refreshToken] — токен обновления,
 * - [AuthToken.ssoIdToken] — токен SSO
 */
fun TokensResponse.toUserProfile(
    userId: String,
): AuthToken {
    val access = this.accessToken
    val refresh = this.refreshToken
    val sberId = this.ssoIdToken
    // userId comes from the caller, not the response. The response's ssoIdToken is stored as
    // ssoIdToken, and isFirstLogin is whatever isTrueValue returns for isFirstLogin.
    return AuthToken(
        isFirstLogin = this.isFirstLogin.isTrueValue(),
        userId = userId,
        token = access,
        refreshToken = refresh,
        ssoIdToken = sberId,
    )
}
