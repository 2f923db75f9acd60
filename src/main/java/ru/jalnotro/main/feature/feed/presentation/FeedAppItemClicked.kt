/*
 * Forwards an app item tap and its optional postfix to the event selector.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.model4.ApplicationDetails

internal fun FeedViewModel.onAppItemClick(appDetails: ApplicationDetails, postfix: String?) {
    eventSelector.action(FeedEvent.AppItemClickEvent(appDetails, postfix))
}
