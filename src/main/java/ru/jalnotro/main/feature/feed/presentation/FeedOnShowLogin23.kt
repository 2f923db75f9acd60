/*
 * Forwards a login request, together with the action to run after login, to the view model's
 * onShowLogin.
 */
package ru.jalnotro.main.feature.feed.presentation

import ru.jalnotro.core.presentation.entity.PostLoginAction

internal class FeedOnShowLogin23(private val model: FeedViewModel): Function1<PostLoginAction, Unit> {

    override fun invoke(action: PostLoginAction) {
        model.onShowLogin(action)
    }

}
