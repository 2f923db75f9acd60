/*
 * Gson model of a profile, read from JSON keys matching the property names; balance and image are
 * optional strings, and slaves holds a nullable list of SlaveDto.
 */
package profile2

import com.google.gson.annotations.SerializedName

class ProfileDto(
    @SerializedName("balance")
    val balance: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("isPremiumActive")
    val isPremiumActive: Boolean,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("slaves")
    val slaves: List<SlaveDto>?,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
)
