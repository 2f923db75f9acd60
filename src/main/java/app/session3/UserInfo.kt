package app.session3

import ad.b_2

/**
 * Both fields default to null, so either may be absent.
 */
data class UserInfo(@b_2("ssoUserId") val ssoUserId: String? = null,
                    @b_2("appGuid") val appGuid: String? = null)
