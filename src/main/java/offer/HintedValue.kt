/*
 * Gson model of a required string value with optional hint text.
 */
package offer

import com.google.gson.annotations.SerializedName

class HintedValue {
    @SerializedName("hint")
    var hint: String? = null

    @SerializedName("value")
    lateinit var value: String
}
