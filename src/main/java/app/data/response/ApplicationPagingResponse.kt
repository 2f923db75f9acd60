package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Results is nullable, so callers must handle a missing list as well as an empty one.
 */
data class ApplicationPagingResponse(

    @SerializedName("results")
    val results: List<ApplicationResponse>?,

    @SerializedName("previous_cursor")
    val prevCursor: String?,

    @SerializedName("next_cursor")
    val nextCursor: String?,

    )
