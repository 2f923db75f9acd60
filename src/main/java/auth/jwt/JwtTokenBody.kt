package auth.jwt

import com.google.gson.annotations.SerializedName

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
    @SerializedName("aud") val aud: String? = null,
    @SerializedName("sub") val sub: String? = null,
    @SerializedName("iss") val iss: String? = null,
    @SerializedName("exp") val exp: Int? = null,
    @SerializedName("iat") val iat: Int? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("country") val country: String? = null
)
