/*
 * Immutable state for a purchase details screen: price with its currency, a title, an optional
 * icon and list items.
 */
package app.purchase

import app.callbacks3.AdapterItem
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue
import java.math.BigDecimal

data class PurchaseDetailsUIState(
    val price: BigDecimal,
    val currency: String,
    val title: StringValue,
    val iconUrl: AppIconValue?,
    val content: List<AdapterItem>,
)
