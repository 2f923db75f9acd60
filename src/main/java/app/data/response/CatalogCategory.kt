package app.data.response

import ad.b_2

/**
 * cursor is nullable, so a category may carry no cursor at all.
 */
data class CatalogCategory(
  @b_2("id")
  val id: Int,
  @b_2("name")
  val name: String,
  @b_2("cursor")
  val cursor: String?
)
