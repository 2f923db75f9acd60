package com.jalnotro.compose.items

import ru.jalnotro.R
import composeitem.CatalogItem

/**
 * Two items with equal shimmer lists get the same default id.
 */
data class ShimmersComposeItem(
    val shimmers: List<ShimmerComposeItem>,
    // Defaults to a key derived from the shimmer list's contents
    override val id: Any = shimmers.hashCode(),
) : CatalogItem(
    id = id,
    type = R.id.adapter_id_shimmers
)
