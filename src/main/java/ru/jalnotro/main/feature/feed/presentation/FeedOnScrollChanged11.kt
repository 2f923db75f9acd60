/*
 * Passes a scroll change, an integer type and a string point, straight to the view model's
 * onScrollChanged.
 */
package ru.jalnotro.main.feature.feed.presentation

internal class FeedOnScrollChanged11(
    private val model: FeedViewModel
): Function2<Int, String, Unit> {

    override fun invoke(type: Int, point: String) {
        model.onScrollChanged(type, point)
    }


}
