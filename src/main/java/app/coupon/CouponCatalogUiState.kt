/*
 * Immutable state for the coupon catalog screen whose defaults give an empty, unwarned catalog
 * titled from a string resource.
 */
package app.coupon

import androidx.paging.PagingData
import composeitem.CatalogItem
import com.jalnotro.compose.core.uitils.ShimmersUtilsKt.getAppInfoShimmers
import com.jalnotro.compose.items.ShimmersComposeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

internal data class CouponCatalogUiState(
    val title: StringValue = StringValue.Res(R.string.in_game_purchases),

    val filterContent: List<CatalogItem> = emptyList(),
    val pagingContent: Flow<PagingData<CatalogItem>> = emptyFlow(),

    val warningContent: WarningContent? = null,
    val pagingShimmer: CatalogItem = ShimmersComposeItem(getAppInfoShimmers())
)
