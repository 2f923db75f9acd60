/*
 * Gson model of a min/max bound, with both ends required and kept as strings.
 */
package offer

import com.google.gson.annotations.SerializedName

class Range {
    @SerializedName("max")
    lateinit var max: String

    @SerializedName("min")
    lateinit var min: String
}
