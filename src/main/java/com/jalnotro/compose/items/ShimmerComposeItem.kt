/*
 * Holds a shimmer's id and composable content, typed with the id its holder is registered under.
 */
package com.jalnotro.compose.items

import androidx.compose.runtime.Composable
import ru.jalnotro.R
import composeitem.CatalogItem

data class ShimmerComposeItem(
    override val id: String,
    val content: @Composable () -> Unit,
) : CatalogItem(
    id = id,
    type = R.id.adapter_id_shimmer
)
