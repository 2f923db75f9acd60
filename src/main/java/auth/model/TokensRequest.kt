package auth.model

import ad.b_2

/**
 * authorizationCode is private, so other code can only set it through the constructor.
 */
data class TokensRequest(@b_2("authorization_code") private val authorizationCode: String)
