/*
 * Gson-mapped customer contacts with an optional phone and email, both null by default.
 */
package app.obvimex

import com.google.gson.annotations.SerializedName

class CustomerContacts(
    @SerializedName("phone") private val phone: String? = null,
    @SerializedName("email") private val email: String? = null
)
