/*
 * Gson model of a link: a required external URL and its text.
 */
package offer

import com.google.gson.annotations.SerializedName

class Link {
    @SerializedName("extUrl")
    lateinit var extUrl: String

    @SerializedName("text")
    lateinit var text: String
}
