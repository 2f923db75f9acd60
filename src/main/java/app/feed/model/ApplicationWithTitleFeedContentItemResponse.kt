/*
 * Gson model of a titled feed entry of applications, where order_by is optional and may be null.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.ApplicationResponse

data class ApplicationWithTitleFeedContentItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("applications") val applications: List<ApplicationResponse>,
    @SerializedName("order_by") val orderBy: String?
)
