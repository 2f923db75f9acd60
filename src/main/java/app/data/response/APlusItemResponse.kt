/*
 * Wraps the JSON "item" object, so the data sits at content.item.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class APlusItemResponse(
    @SerializedName("item")
    val item: APlusContentResponse,
)
