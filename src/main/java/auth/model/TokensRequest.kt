/*
 * Request body that Gson serializes with the authorization code under the key authorization_code.
 */
package auth.model

import com.google.gson.annotations.SerializedName

data class TokensRequest(@SerializedName("authorization_code") private val authorizationCode: String)
