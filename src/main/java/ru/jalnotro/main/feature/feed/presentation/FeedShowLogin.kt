/*
 * Emits a not-authorized event carrying the action to run after login.
 */
package ru.jalnotro.main.feature.feed.presentation

import ru.jalnotro.core.presentation.entity.PostLoginAction

internal fun FeedViewModel.onShowLogin(postLoginAction: PostLoginAction) {
    eventSelector.action(FeedEvent.NotAuthorizedEvent(postLoginAction))
}
