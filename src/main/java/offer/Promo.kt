package offer

import serialization.SerializedName

/**
 * The link is optional, but title must be assigned before it is read.
 */
class Promo {
    @SerializedName("reference")
    var reference: Link? = null

    @SerializedName("title")
    lateinit var title: String
}
