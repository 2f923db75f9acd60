/*
 * Forwards a "see all" click on an apps collection page to the view model's
 * onSeeAllAppsCollectionClicked, passing the page unchanged.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.collection.AppsCollectionPage

internal class FeedOnSeeAllAppsCollectionClicked20(private val model: FeedViewModel): Function1<AppsCollectionPage, Unit> {

    override fun invoke(page: AppsCollectionPage) {
        model.onSeeAllAppsCollectionClicked(page)
    }

}
