package user.auth

import com.google.gson.annotations.SerializedName

/** Who the payer is: signed in or not, and the profile shown in the SDK. */
class UserAuthInfoResponse(
    @SerializedName("isAuthUser") val isAuthUser: Boolean,
    @SerializedName("ssoUserId") val ssoUserId: String?,
    @SerializedName("profile") val profile: Profile?,
) {
    class Profile(
        @SerializedName("phone") val phone: String,
        @SerializedName("title") val title: String,
        @SerializedName("subTitle") val subTitle: String,
        @SerializedName("image") val image: String?,
    )
}
