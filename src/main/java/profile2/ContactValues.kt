/*
 * Gson model grouping phone and email contact entries, each of which may be absent.
 */
package profile2

import com.google.gson.annotations.SerializedName

class ContactValues (
    @SerializedName("phone")
    val phone: ContactField?,
    @SerializedName("email")
    val email: ContactField?,
)
