/*
 * Builds the holder for an apps collection row: each invocation inflates AppsCollectionBinding
 * into the parent and passes it, with the screen name, the app click, login and promo callbacks
 * and the SpacingSpec, to AppsCollectionViewHolder. Every holder made by one factory shares those
 * same callbacks.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AppsCollectionBinding
import app.collection.SpacingSpec
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

class AppsCollectionViewHolderFactory(private val screenName: ScreenName, private val onAppClick: (AppInfo) -> Unit, private val onShowLogin: (PostLoginAction) -> Unit, private val onShowAPlusPromoPage: () -> Unit, private val appItemLimit: SpacingSpec) : Function2<ViewGroup, LayoutInflater, DelegateViewHolder> {
    override fun invoke(parent: ViewGroup, layoutInflater: LayoutInflater): DelegateViewHolder {
        return AppsCollectionViewHolder(
            AppsCollectionBinding.inflate(layoutInflater, parent),
            screenName,
            onAppClick,
            onShowLogin,
            onShowAPlusPromoPage,
            appItemLimit
        )
    }
}
