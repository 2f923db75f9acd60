/*
 * Gson-mapped token response holding the access, refresh and ID tokens, an integer expiry and a
 * nullable first-login flag.
 */
package auth.model

import com.google.gson.annotations.SerializedName

data class TokensResponse(
    @SerializedName("access_token") var accessToken: String,
    @SerializedName("refresh_token") var refreshToken: String,
    @SerializedName("id_token") var ssoIdToken: String,
    @SerializedName("exp") var expireAt: Int,
    @SerializedName("is_first_login") var isFirstLogin: Boolean?
)
