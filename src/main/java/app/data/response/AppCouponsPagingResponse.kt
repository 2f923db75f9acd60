package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Results is non-nullable here, and either paging cursor may be absent.
 */
data class AppCouponsPagingResponse(

    @SerializedName("results")
    val results: List<AppCouponResponse>,

    @SerializedName("previous_cursor")
    val prevCursor: String?,

    @SerializedName("next_cursor")
    val nextCursor: String?,

)
