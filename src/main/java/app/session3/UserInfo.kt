/*
 * A Gson-mapped pair of user identifiers, both nullable and defaulting to null.
 */
package app.session3

import com.google.gson.annotations.SerializedName

data class UserInfo(@SerializedName("ssoUserId") val ssoUserId: String? = null,
                    @SerializedName("appGuid") val appGuid: String? = null)
