/*
 * Gson model of a promo: a required title and an optional reference link.
 */
package offer

import com.google.gson.annotations.SerializedName

class Promo {
    @SerializedName("reference")
    var reference: Link? = null

    @SerializedName("title")
    lateinit var title: String
}
