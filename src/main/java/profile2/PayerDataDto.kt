/*
 * Gson model of payer data: fiscal contacts as plain strings, fiscal tools as ContactField
 * entries, an auth flag and an optional profile.
 */
package profile2

import com.google.gson.annotations.SerializedName

class PayerDataDto(
    @SerializedName("fiscal")
    val fiscal: StringContacts?,
    @SerializedName("fiscalTools")
    val fiscalTools: ContactValues,
    @SerializedName("isAuthUser")
    val isAuthUser: Boolean,
    @SerializedName("profile")
    val profile: ProfileDto?,
)
