/*
 * Takes no arguments and, when invoked, sets OpenAPlusPromoPage on the view model's navigation
 * events, without calling any view model handler first.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent

internal class FeedOnShowAplusPromoClick21(private val model: FeedViewModel): Function0<Unit> {

    override fun invoke() {
        model.navigationEvents.setValue(NavigationEvent.OpenAPlusPromoPage)
    }

}
