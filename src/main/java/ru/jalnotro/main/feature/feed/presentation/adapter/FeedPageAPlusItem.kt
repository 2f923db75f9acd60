/*
 * Adapter row model for the A+ subscription banner. It pairs the active plan with the label state
 * the banner shows, under the A+ view type.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.aplus.SubscriptionLabel
import app.callbacks3.AdapterItem
import ru.jalnotro.R.id as ViewIds
import aplus.APlusActivePlan

data class FeedPageAPlusItem(
  val content: APlusActivePlan,
  val aplusPanelState: SubscriptionLabel,
) : AdapterItem(viewType = ViewIds.adapter_id_aplus) {
  companion object {
    /** The analytics category of the A+ banner's taps. */
    const val ANALYTICS_CATEGORY = "aplus"
  }
}
