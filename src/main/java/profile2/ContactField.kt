/*
 * Gson model of one contact: a selection flag kept as a string and an optional value.
 */
package profile2

import com.google.gson.annotations.SerializedName

class ContactField(
    @SerializedName("isSelected")
    val isSelected: String,
    @SerializedName("value")
    val value: String?
)
