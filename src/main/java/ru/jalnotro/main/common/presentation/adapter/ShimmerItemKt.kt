package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

/**
 * Maps the shimmer view type id to its holder creator. It must run before the builder is built.
 */
fun ViewHolderFactoryBuilder.registerShimmerViewHolder() {
    register(R.id.adapter_id_shimmer, ShimmerItemViewHolderFactory)
}

/**
 * Maps the shimmers row (a row of shimmer items, [ShimmersItem]) to its holder creator.
 */
fun ViewHolderFactoryBuilder.registerShimmersViewHolder() {
    register(R.id.adapter_id_shimmers, ShimmersItemViewHolderFactory)
}
