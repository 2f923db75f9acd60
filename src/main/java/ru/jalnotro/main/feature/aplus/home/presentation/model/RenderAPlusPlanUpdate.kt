/*
 * State reducer that renders a loaded plan. It builds the catalog content list and picks the label
 * for the subscription panel from the active plan. Both go into the state in one copy, which
 * leaves other fields intact.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState
import app.aplus.SubscriptionLabel
import aplus.APlusActivePlan
import composeitem.CatalogItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.APlusHomeBannerItem
import ru.jalnotro.main.feature.aplus.home.presentation.items.getHeaderTextComposeItem as createHeaderTextItem

internal class RenderAPlusPlanUpdate(
    private val aPlusCover: String?,
    private val advantages: List<TextComposeItem>,
    private val activePlan: APlusActivePlan,
) : (APlusHomeUiState) -> APlusHomeUiState {

    override fun invoke(state: APlusHomeUiState): APlusHomeUiState {
        // The order is fixed: the banner comes first, then the advantages block, and the
        // games-in-subscription header stays last.
        val items = buildList<CatalogItem> {
            add(APlusHomeBannerItem(aPlusCover))

            // With no advantages, their header is skipped too, so the list is just the banner and
            // the games header.
            if (advantages.isNotEmpty()) {
                add(createHeaderTextItem(text = StringValue.Res(R.string.what_give_subscription)))
                addAll(advantages)
            }

            add(createHeaderTextItem(text = StringValue.Res(R.string.game_in_subscription)))
        }

        // Branches are checked top to bottom and the first match wins. A suspended plan gets the
        // renew label even if it has trial days, and a plan whose trial was used gets the no-trial
        // label even if trialDays is set.
        val label = when {
            activePlan.subscriptionStatus == APlusSubscriptionStatus.SUSPENDED -> SubscriptionLabel.RenewSubscription
            // This branch requires a non-null billingCycle, because the !! below is not guarded by
            // an earlier check.
            activePlan.isTrialUsed -> SubscriptionLabel.WithoutTrial(
                price = activePlan.price,
                currency = activePlan.currency,
                billingCycle = activePlan.billingCycle!!,
            )

            // With neither a trial nor a billing cycle, only the price is shown.
            activePlan.trialDays == null && activePlan.billingCycle == null -> SubscriptionLabel.PriceOnlyWithoutTrial(
                price = activePlan.price,
                currency = activePlan.currency,
            )

            // Here billingCycle is non-null, since the previous branch already took the case where
            // both are null.
            activePlan.trialDays == null -> SubscriptionLabel.WithoutTrial(
                price = activePlan.price,
                currency = activePlan.currency,
                billingCycle = activePlan.billingCycle!!,
            )

            // trialDays is non-null at this point, because the earlier branch caught the null
            // case; only the billing cycle is missing.
            activePlan.billingCycle == null -> SubscriptionLabel.PriceOnlyWithTrial(
                trialDays = activePlan.trialDays!!,
                price = activePlan.price,
                currency = activePlan.currency,
            )

            else -> SubscriptionLabel.WithTrial(
                trialDays = activePlan.trialDays!!,
                price = activePlan.price,
                currency = activePlan.currency,
                billingCycle = activePlan.billingCycle!!,
            )
        }

        return state.copy(
            contentValue = items,
            aPlusPanelStateValue = label,
        )
    }
}
