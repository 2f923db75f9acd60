/*
 * Gson model pairing a required service token with an optional SSO token id.
 */
package app.auth2

import com.google.gson.annotations.SerializedName

class AuthTokens(
    @SerializedName("serviceToken") private val serviceToken: String,
    @SerializedName("ssoTokenId") private val ssoTokenId: String?,
)
