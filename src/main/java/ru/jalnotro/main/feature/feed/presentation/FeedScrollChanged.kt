/*
 * Stores the latest scroll position per tab, replacing any earlier one.
 */
package ru.jalnotro.main.feature.feed.presentation

internal fun FeedViewModel.onScrollChanged(
    scrollPosition: Int,
    tabId: String
) {
    this.scrollPosition[tabId] = scrollPosition
}
