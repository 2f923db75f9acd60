/*
 * Gson model of one page of category applications. The results list may be null, and either cursor
 * may be absent.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import app.category.model.CategoryApplicationResponse

data class CategoriesApplicationPagingResponse(
  @SerializedName("results")
  val results: List<CategoryApplicationResponse>?,
  @SerializedName("previous_cursor")
  val prevCursor: String?,
  @SerializedName("next_cursor")
  val nextCursor: String?
)
