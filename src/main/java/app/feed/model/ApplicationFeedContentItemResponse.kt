/*
 * Gson model of a feed entry that lists applications without a title.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.ApplicationResponse

data class ApplicationFeedContentItemResponse(
    @SerializedName("applications") val applications: List<ApplicationResponse>
)
