package catalog

import ad.b_2

/**
 * Only description is nullable; reading any other unset field throws
 * UninitializedPropertyAccessException.
 */
class CatalogItem {
    @b_2("action")
    lateinit var action: ExternalSystemRule

    @b_2("alias")
    lateinit var alias: String

    @b_2("chips")
    lateinit var chips: List<StyledText>

    @b_2("description")
    var description: String? = null

    @b_2("imageUrl")
    lateinit var imageUrl: String

    @b_2("productName")
    lateinit var productName: String

    @b_2("title")
    lateinit var title: String
}
