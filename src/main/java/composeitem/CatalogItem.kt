package composeitem

/**
 * An entry of a Compose list: [id] keys it in the lazy list, [type] picks the holder registered
 * for it in an AdapterBuilder.
 */
abstract class CatalogItem(
    open val id: Any,
    val type: Int,
)
