/*
 * Registers ExpandableAppInfoCollectionHolder under the expanded-collection adapter type and
 * forwards the screen name and callbacks to it; every callback defaults to a no-op.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import composeadapter.AdapterBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import app.text.StringValuePair

/**
 * The default expanded lambda creates a new state that starts at true on each call, with no
 * remember. A caller that needs the expansion to persist or be shared must supply a lambda that
 * returns the same MutableState each time.
 */
internal fun AdapterBuilder.registerExpandableAppInfoCollectionItem(
    screenName: ScreenName.APlus,
    onItemClick: (AppInfo) -> Unit = {},
    showAskLoginDialog: (PostLoginAction) -> Unit = {},
    showMsgSnackbar: (StringValuePair) -> Unit = {},
    showAPlusPromo: () -> Unit = {},
    @Suppress("RemoveExplicitTypeArguments", "USELESS_CAST")
    expanded: () -> MutableState<Boolean> = { mutableStateOf(true) },
) {
    register(
        holder = ExpandableAppInfoCollectionHolder(
            screenName = screenName,
            showAskLoginDialog = showAskLoginDialog,
            showMsgSnackbar = showMsgSnackbar,
            onItemClick = onItemClick,
            showAPlusPromo = showAPlusPromo,
            expanded = expanded,
        ),
        type = R.id.adapter_id_apps_expanded_collection,
    )
}
