/*
 * Registers the shared header holder factory under the header view type.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerHeaderViewHolder() {
    register(viewType = R.id.adapter_id_header, factory = HeaderViewHolderFactory)
}
