/*
 * Holds a tag's name and numeric id from JSON.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * A missing id stays -1.
 */
data class TagsSchemaResponse(
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: Int = -1
)
