package app.data.response

import ad.b_2
import app.category.model.CategoryApplicationResponse

/**
 * results may be null rather than empty, and either cursor may be null.
 */
data class CategoriesApplicationPagingResponse(
  @b_2("results")
  val results: List<CategoryApplicationResponse>?,
  @b_2("previous_cursor")
  val prevCursor: String?,
  @b_2("next_cursor")
  val nextCursor: String?
)
