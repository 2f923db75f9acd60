/*
 * Shows one app row followed by an optional screenshots strip inside a single nested list, so both
 * rows update together as one parent item. The nested adapter is built lazily but forced in the
 * init block. bind pushes an AppScreenshotsItem's rows into it and records the item's AppInfo for
 * screenshot clicks.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import app.binding.DualListBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.core.presentation.entity.PostLoginAction

internal class AppScreenshotsViewHolder(
    binding: DualListBinding,
    screenName: ScreenName,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val savedInstanceState: Bundle,
    private val onScreenshotClick: (appInfo: AppInfo, screenshots: List<MediaMetadata>, currentScreenshot: MediaMetadata) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
) : DelegateViewHolder(binding.firstList) {

    private val adapter by lazy {
        ViewHolderFactoryBuilder()
            .apply {
                registerAppViewHolder(
                    onShowAPlusPromoPage = onShowAPlusPromoPage,
                    onShowLogin = onShowLogin,
                    onItemClick = onItemClick,
                    screenName = screenName,
                )
                registerScreenshotsCollectionViewHolder(
                    savedInstanceState,
                    R.dimen.margin_s,
                    false,
                ) { _: String, screenshots: List<MediaMetadata>, currentScreenshot: MediaMetadata ->
                    val appInfo = appInfo
                    // The screenshot callback reads appInfo at click time, so a click before the
                    // first bind, or while appInfo is null, is dropped; the String argument is
                    // ignored.
                    if (appInfo != null) {
                        onScreenshotClick(appInfo, screenshots, currentScreenshot)
                    }
                }
            }
            .build().let { DelegateListAdapter(it) }
    }

    private var appInfo: AppInfo? = null

    init {
        binding.firstList.adapter = adapter
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is AppScreenshotsItem) {
            val appItem = item.appItem
            appInfo = appItem.appInfo
            // listOfNotNull drops a missing screenshots collection, leaving a one-row list; items
            // of any other type leave both the list and appInfo unchanged.
            adapter.submitList(listOfNotNull(appItem, item.screenshotsCollectionItem))
        }
    }

}
