/*
 * Registers the app entry holder with an AdapterBuilder under the app adapter id, so items of that
 * view type are bound by it. Every callback defaults to doing nothing, so callers pass only the
 * ones their screen handles.
 */
@file:JvmName("AppInfoComposeItemKt")

package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.AdapterBuilder
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

public fun AdapterBuilder.registerAppInfoComposeItem(
    screenName: ScreenName.APlus,
    onItemClick: (AppInfo) -> Unit = {},
    showAskLoginDialog: (PostLoginAction) -> Unit = {},
    showMsgSnackbar: (StringValuePair) -> Unit = {},
    showAPlusPromo: () -> Unit = {},
) {
    register(
        holder = AppInfoComposeHolder(screenName, showAskLoginDialog, showMsgSnackbar, onItemClick, showAPlusPromo),
        type = R.id.adapter_id_app,
    )
}
