package app.data.response

import ad.b_2

/**
 * id is a String here, while CategoryResponse and CatalogCategory use Int ids.
 */
data class CategoryWebGamesResponse(
  @b_2("name")
  val name: String,
  @b_2("id")
  val id: String
)
