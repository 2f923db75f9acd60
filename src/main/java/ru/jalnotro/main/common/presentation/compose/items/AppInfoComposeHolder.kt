/*
 * Renders app entries in a lazy list. The holder is built once with a screen name and four
 * callbacks. For each AppInfoComposeItem, bind passes the item and all of these to AppInfoCompose
 * inside a list item keyed by the item id. Any other item type is skipped.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import app.text.StringValuePair
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.compose.screen.AppInfoCompose

internal class AppInfoComposeHolder(
    private val screenName: ScreenName.APlus,
    private val showAskLoginDialog: (PostLoginAction) -> Unit,
    private val showMsgSnackbar: (StringValuePair) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val showAPlusPromo: () -> Unit,
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        if (item !is AppInfoComposeItem) return
        scope.item(key = item.id) {
            // The argument order here differs from the constructor's: screenName comes second and
            // onItemClick fifth.
            AppInfoCompose(item, screenName, showAskLoginDialog, showMsgSnackbar, onItemClick, showAPlusPromo)
        }
    }
}
