/*
 * Data item for the primary buy button, carrying the subscription label and an optional modifier.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.ui.Modifier
import app.aplus.SubscriptionLabel
import composeitem.CatalogItem
import ru.jalnotro.R

/**
 * The id is the label's hashCode, so equal labels give equal ids.
 */
internal data class ButtonBuyAPlusComposeItem(
    val aPlusState: SubscriptionLabel,
    val modifier: Modifier? = null,
) : CatalogItem(aPlusState.hashCode(), R.id.adapter_id_primary_button)
