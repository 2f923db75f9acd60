/*
 * Handles closing the APlus banner by invoking hideAPlusBannerUseCase.
 */
package ru.jalnotro.main.feature.feed.presentation

suspend fun onAPlusCloseClick(model: FeedViewModel) {
    model.hideAPlusBannerUseCase.invoke()
}
