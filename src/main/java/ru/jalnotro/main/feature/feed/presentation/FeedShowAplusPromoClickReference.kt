/*
 * Posts the OpenAPlusPromoPage navigation event to the feed view model's uiEvent on every call,
 * taking no arguments.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FeedShowAplusPromoClickReference(private val model: FeedViewModel) :
    Function0<Unit> {

    override fun invoke() {
        model.uiEvent.setValue(
            NavigationEvent.OpenAPlusPromoPage
        )
    }
}
