/*
 * Registers the A+ banner view type with a factory that wires three callbacks: closing the banner,
 * tapping it, and tapping its button.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R.id as ViewIds
import aplus.APlusActivePlan

fun ViewHolderFactoryBuilder.registerFeedPageAPlusViewHolder(
  onCloseClick: () -> Unit,
  onBannerClick: (APlusActivePlan) -> Unit,
  onButtonClick: (APlusActivePlan) -> Unit,
) {
  // A new factory is built on each call of this lambda, while the filter chips share one factory.
  register(ViewIds.adapter_id_aplus) { parent, inflater ->
    FeedPageAPlusViewHolderFactory(onCloseClick, onBannerClick, onButtonClick)(parent, inflater)
  }
}
