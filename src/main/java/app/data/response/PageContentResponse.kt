/*
 * Page payload in which id, type and title are non-null and the rest is nullable. The optional
 * sections list holds PageSectionResponse entries.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * The type field is a plain String, and no allowed values are checked here.
 */
data class PageContentResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("cover")
    val cover: CoverResponse?,
    @SerializedName("title")
    val title: String,
    @SerializedName("short_description")
    val shortDescription: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("sections")
    val sections: List<PageSectionResponse>?,
)
