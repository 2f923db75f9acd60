/*
 * Gson model of one text fragment paired with its style name.
 */
package catalog

import com.google.gson.annotations.SerializedName

class StyledText {
    @SerializedName("style")
    lateinit var style: String

    @SerializedName("text")
    lateinit var text: String
}
