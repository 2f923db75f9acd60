/*
 * Gson wrapper that nests customer contacts under the JSON key "obvimex", null by default.
 */
package app.obvimex

import com.google.gson.annotations.SerializedName

class Obvimex(
    @SerializedName("obvimex") private val obvimex: CustomerContacts? = null
)
