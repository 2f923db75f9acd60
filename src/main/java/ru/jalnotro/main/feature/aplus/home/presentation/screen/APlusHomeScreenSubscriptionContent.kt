/*
 * Builds a fixed state for APlusHomeScreen with aPlusState set to null, in place of an offer. It
 * registers app info, text, expandable collection and secondary button items. The list holds a
 * manage-subscription button, an expandable collection of four sampled apps under a header, an
 * all-games header and ten more sampled apps. A remembered MutableState, starting as true, reaches
 * the expandable collection registration through a remembered lambda.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import composeitem.CatalogItem
import mapper.toAppInfo
import sample.sampleApps

import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerAppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerButtonSecondaryComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerTextComposeItem
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewUiState
import ru.jalnotro.main.feature.aplus.home.presentation.items.ExpandableAppInfoCollectionItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.createHeaderTextItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.registerExpandableAppInfoCollectionItem
import ru.jalnotro.views.presentation.views.profile.ProfileBadge

internal val aPlusHomeScreenSubscriptionContent: @Composable () -> Unit = {
    Box(modifier = d0_2.b, contentAlignment = Alignment.d) {
        // Remembered, so the flag keeps its value across recompositions even though the adapter
        // around it is created again each time.
        val isExpanded = remember { mutableStateOf(true) }
        val adapter =
            ComposeAdapterBinding(
                AdapterBuilder()
                    .apply {
                        registerAppInfoComposeItem(ScreenName.APlus, null, null, null, 30)
                        registerTextComposeItem()
                        // The inner remember keeps one lambda instance. That lambda returns the
                        // MutableState object, not its value, so the registered item can read and
                        // change the current flag.
                        registerExpandableAppInfoCollectionItem(
                            ScreenName.APlus,
                            null,
                            null,
                            null,
                            remember { { isExpanded } },
                            30,
                        )
                        registerButtonSecondaryComposeItem()
                    }.build(),
            )
        // The header is not put in the list directly: it becomes part of
        // ExpandableAppInfoCollectionItem, together with the apps that item shows.
        val header = createHeaderTextItem(StringValue.Res(R.string.game_in_subscription))
        // Four sampled apps for the expandable collection; sampleApps gets a different string
        // argument here than for the ten apps below.
        val apps =
            sampleApps(4, "\u041c\u043e\u044f \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0430")
                .map { AppInfoComposeItem(it.toAppInfo(), true, null, 102) }
        val allApps =
            sampleApps(10, "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u043e\u0439")
                .map { AppInfoComposeItem(it.toAppInfo(), true, null, 102) }
        val items =
            listOf<CatalogItem>(
                ButtonSecondaryComposeItem(StringValue.Res(R.string.manage_subscription), false, 14),
                ExpandableAppInfoCollectionItem(header, { apps }),
                createHeaderTextItem(StringValue.Res(R.string.all_games)),
                *allApps.toTypedArray(),
            )
        // Matches the main content call except for aPlusState, which is null here, and for the
        // adapter and items built above.
        APlusHomeScreen(
            adapter = adapter,
            listState = rememberLazyListState(),
            profileState = { ProfileViewUiState(true, null, ProfileBadge.None, 2) },
            aPlusState = { null },
            items = { items },
            dialogState = { null },
        )
    }
}
