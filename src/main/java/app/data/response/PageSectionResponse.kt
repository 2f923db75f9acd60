/*
 * One section of a page. It links back to its page through pageId and carries an integer position.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Text, title, screenshots, applications and short description are all nullable, so a section may
 * carry any mix of them.
 */
data class PageSectionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("page_id")
    val pageId: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("screenshots")
    val screenshots: List<AppScreenshotSchemaResponse>?,
    @SerializedName("applications")
    val applications: List<ApplicationResponse>?,
    @SerializedName("short_description")
    val shortDescription: String?,
)
