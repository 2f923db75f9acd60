package auth.jwt

import ad.b_2

/**
 * Тело jwt токена
 *
 * @property aud Получатель токена
 * @property sub Субъект токена
 * @property iss Издатель токена
 * @property exp Время истечения токена
 * @property iat Время выпуска токена
 * @property phone Номер телефона
 * @property country Страна
 */
data class JwtTokenBody(
    @b_2("aud") val aud: String? = null,
    @b_2("sub") val sub: String? = null,
    @b_2("iss") val iss: String? = null,
    @b_2("exp") val exp: Int? = null,
    @b_2("iat") val iat: Int? = null,
    @b_2("phone") val phone: String? = null,
    @b_2("country") val country: String? = null
)
