/*
 * Builds a fixed state for APlusHomeScreen in which a subscription offer is shown. Inside the Box
 * it registers item kinds on an AdapterBuilder, wraps the result in ComposeAdapterBinding, creates
 * one offer, and builds the catalog list. It then passes all of these to APlusHomeScreen through
 * lambdas that return fixed values. The registered kinds line up with the items in the list: app
 * info rows, the banner, text items and the buy button.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import java.math.BigDecimal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import aplus.APlusSubscriptionState
import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import composeitem.CatalogItem
import mapper.toAppInfo
import sample.sampleApps

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Currency
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerAppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerTextComposeItem
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewUiState
import ru.jalnotro.main.feature.aplus.home.presentation.items.APlusHomeBannerItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.BannerComposeHolder
import ru.jalnotro.main.feature.aplus.home.presentation.items.ButtonBuyAPlusComposeItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.createAdvantageTextItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.createHeaderTextItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.registerButtonBuyAPlusComposeItem
import ru.jalnotro.views.presentation.views.profile.ProfileBadge

internal val aPlusHomeScreenMainContent: @Composable () -> Unit = {
    Box(modifier = d0_2.b, contentAlignment = Alignment.d) {
        // Adapter, offer and items are plain locals with no remember, so each recomposition of
        // this block creates them again. Only the list state is remembered.
        val adapter =
            ComposeAdapterBinding(
                AdapterBuilder()
                    .apply {
                        // Uses the same ScreenName and arguments as the app info registration in
                        // the subscription content, so app rows are set up alike on both variants.
                        registerAppInfoComposeItem(ScreenName.APlus, null, null, null, 30)
                        // Binds BannerComposeHolder under R.id.adapter_id_home_aplus_banner; the
                        // APlusHomeBannerItem at the head of the list is the item that uses it.
                        bindViewHolderCached(BannerComposeHolder(), R.id.adapter_id_home_aplus_banner)
                        registerTextComposeItem()
                        registerButtonBuyAPlusComposeItem()
                    }.build(),
            )
        // This one offer goes both to the buy button item and to the aPlusState argument, so the
        // button and the screen read the same offer values.
        val aPlusState = APlusSubscriptionState.Offer(14, BigDecimal(12), Currency.RUB.code, BillingCycle.Month(1))
        // Order is banner, buy button, header, four advantage lines, a second header, then ten
        // sampled apps mapped through toAppInfo. The spread operator flattens that mapped array
        // into the varargs of listOf.
        val items =
            listOf<CatalogItem>(
                APlusHomeBannerItem(null),
                ButtonBuyAPlusComposeItem(aPlusState),
                createHeaderTextItem(StringValue.Res(R.string.what_give_subscription)),
                createAdvantageTextItem(StringValue.Str("\u0411\u043e\u043b\u0435\u0435 150 \u0438\u0433\u0440")),
                createAdvantageTextItem(StringValue.Str("\u041a\u0435\u0448\u0431\u0435\u043a \u0437\u0430 \u043f\u043e\u043a\u0443\u043f\u043a\u0438")),
                createAdvantageTextItem(StringValue.Str("\u0411\u0435\u0437 \u0440\u0435\u043a\u043b\u0430\u043c\u044b")),
                createAdvantageTextItem(StringValue.Str("\u0411\u0435\u0437 \u0432\u0441\u0442\u0440\u043e\u0435\u043d\u043d\u044b\u0445 \u043f\u043e\u043a\u0443\u043f\u043e\u043a")),
                createHeaderTextItem(StringValue.Res(R.string.game_in_subscription)),
                *sampleApps(10, "").map { AppInfoComposeItem(it.toAppInfo(), true, null, 102) }.toTypedArray(),
            )
        // Every state argument is a lambda over a fixed value; dialogState always yields null and
        // aPlusState yields the offer built above.
        APlusHomeScreen(
            adapter = adapter,
            listState = rememberLazyListState(),
            profileState = { ProfileViewUiState(true, null, ProfileBadge.None, 2) },
            aPlusState = { aPlusState },
            items = { items },
            dialogState = { null },
        )
    }
}
