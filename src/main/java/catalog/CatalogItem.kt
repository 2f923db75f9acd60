/*
 * Gson model of one catalog entry with its names, image URL, styled chips, an external-system
 * action and an optional description; every field except description is lateinit, so reading one
 * that was never set throws.
 */
package catalog

import com.google.gson.annotations.SerializedName

class CatalogItem {
    @SerializedName("action")
    lateinit var action: ExternalSystemRule

    @SerializedName("alias")
    lateinit var alias: String

    @SerializedName("chips")
    lateinit var chips: List<StyledText>

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageUrl")
    lateinit var imageUrl: String

    @SerializedName("productName")
    lateinit var productName: String

    @SerializedName("title")
    lateinit var title: String
}
