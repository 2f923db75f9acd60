/*
 * Records a click under the label vse_igry_genre, then sends OpenGamesPage on the view model's
 * navigation events.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent

internal class FeedOpenAllGamesClick(private val model: FeedViewModel): Function0<Unit> {

    override fun invoke() {
        model.trackClick("vse_igry_genre")
        model.navigationEvents.setValue(NavigationEvent.OpenGamesPage)
    }
}
