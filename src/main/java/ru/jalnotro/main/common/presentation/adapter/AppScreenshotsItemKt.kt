/*
 * Registers the factory for the app-with-screenshots view type. It passes the screen name, login,
 * item-click and promo callbacks, a saved state bundle, and a screenshot-click callback that gets
 * the app, the full media list and the tapped entry.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.MediaMetadata

fun ViewHolderFactoryBuilder.registerAppScreenshotsViewHolder(
    screenName: ScreenName,
    onShowLogin: (PostLoginAction) -> Unit,
    onItemClick: (AppInfo) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
    savedInstanceState: Bundle,
    onScreenshotClick: (AppInfo, List<MediaMetadata>, MediaMetadata) -> Unit
) {
    // The factory takes the arguments in a different order from this function: the promo callback
    // goes last.
    register(
        R.id.adapter_id_app_screenshots,
        AppScreenshotsItemFactory(
            screenName,
            onShowLogin,
            onItemClick,
            savedInstanceState,
            onScreenshotClick,
            onShowAPlusPromoPage
        )
    )
}
