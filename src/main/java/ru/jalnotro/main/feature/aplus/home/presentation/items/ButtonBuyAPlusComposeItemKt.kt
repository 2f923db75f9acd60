/*
 * Registers the buy-button holder under the primary-button adapter type, with a click handler that
 * does nothing.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import composeadapter.AdapterBuilder
import ru.jalnotro.R

internal fun AdapterBuilder.registerButtonByeAPlusComposeItem() {
    register(
        holder = ButtonByeAPlusComposeHolder(
            onItemClick = { },
        ),
        type = R.id.adapter_id_primary_button,
    )
}
