package profile2

import com.google.gson.annotations.SerializedName

/**
 * Unlike ProfileDto, phone is nullable; subTitle, title and type are required.
 */
class SlaveDto(
    @SerializedName("bill")
    val bill: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
)
