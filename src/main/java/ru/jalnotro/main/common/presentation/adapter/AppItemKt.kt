/*
 * Registers a factory for the app view type on a view holder factory builder and hands it the
 * promo, login and item-click callbacks plus the screen name.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.entity.ScreenName

fun ViewHolderFactoryBuilder.registerAppViewHolder(
    onShowAPlusPromoPage: () -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onItemClick: (AppInfo) -> Unit,
    screenName: ScreenName
) {
    // This id has to match the view type AppItem declares, or items of that type never reach this
    // factory.
    register(
        R.id.adapter_id_app,
        AppItemViewHolderFactory(
            onShowAPlusPromoPage,
            onShowLogin,
            onItemClick,
            screenName
        )
    )
}
