/*
 * Registers the divider holder factory object under the divider adapter id.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerDividerViewHolder() {
    register(R.id.adapter_id_divider, DividerViewHolderFactory)
}
