/*
 * Registers the secondary-button holder with AdapterBuilder under the view id that
 * ButtonSecondaryComposeItem passes to CatalogItem.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.AdapterBuilder
import ru.jalnotro.R.id as ViewIds

fun AdapterBuilder.registerButtonSecondaryComposeItem() {
    val onItemClick: () -> Unit = {}
    register(ButtonSecondaryComposeItemHolder(onItemClick), ViewIds.adapter_id_secondary_button)
}
