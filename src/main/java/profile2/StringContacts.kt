/*
 * Gson model of optional phone and email as plain strings, without ContactField's selection flag.
 */
package profile2

import com.google.gson.annotations.SerializedName

class StringContacts (
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?,
)
