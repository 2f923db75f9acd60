/*
 * Renders an expandable collection of app cards in a lazy list. At construction the holder builds
 * its own nested adapter, registers app-info and text item types with the callbacks it receives,
 * and wraps that adapter in a binding. Each bind hands the header text item, the content supplier,
 * that binding and the expanded-state factory to expandableAppInfoCollectionCompose.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import composeadapter.ComposeItemHolder
import composeitem.CatalogItem
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.compose.items.registerAppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerTextComposeItem
import ru.jalnotro.main.feature.aplus.home.presentation.screen.expandableAppInfoCollectionCompose
import app.text.StringValuePair

/**
 * Every constructor parameter except expanded is used only for the nested registration in init.
 */
internal class ExpandableAppInfoCollectionHolder(
    screenName: ScreenName.APlus,
    showAskLoginDialog: (PostLoginAction) -> Unit,
    showMsgSnackbar: (StringValuePair) -> Unit,
    onItemClick: (AppInfo) -> Unit,
    showAPlusPromo: () -> Unit,
    val expanded: () -> MutableState<Boolean>,
) : ComposeItemHolder() {

    /**
     * Built once per holder and reused on every bind, so all collections this holder draws share
     * the same callbacks.
     */
    private val adapterBinding: ComposeAdapterBinding

    init {
        val adapter = AdapterBuilder()
            .apply {
                registerAppInfoComposeItem(
                    screenName = screenName,
                    onItemClick = onItemClick,
                    showAskLoginDialog = showAskLoginDialog,
                    showMsgSnackbar = showMsgSnackbar,
                    showAPlusPromo = showAPlusPromo,
                )
                registerTextComposeItem()
            }
            .build()
        adapterBinding = ComposeAdapterBinding(adapter)
    }

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        if (item !is ExpandableAppInfoCollectionItem) return
        scope.expandableAppInfoCollectionCompose(
            item.textItem,
            item.content,
            adapterBinding,
            expanded,
        )
    }
}
