/*
 * Registers a primary button holder factory under the primary button view type and gives it the
 * click callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerPrimaryButtonItem(
        onItemClick: () -> Unit
) {
    register(
            viewType = R.id.adapter_id_primary_button,
            factory = PrimaryButtonViewHolderFactory(onItemClick)
    )
}
