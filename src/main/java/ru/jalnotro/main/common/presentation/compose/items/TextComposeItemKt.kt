/*
 * Registers TextComposeHolder under the view id that TextComposeItem passes to CatalogItem.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.AdapterBuilder
import ru.jalnotro.R.id as ViewIds

fun AdapterBuilder.registerTextComposeItem() {
    register(TextComposeHolder(), ViewIds.adapter_id_text)
}
