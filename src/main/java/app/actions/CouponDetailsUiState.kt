/*
 * Holds the state of a coupon details screen; the defaults describe the loading state, with the
 * shimmer shown, the coupon unavailable, a zero price and no discount or warning.
 */
package app.actions

import java.math.BigDecimal
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

data class CouponDetailsUiState(
    val name: String = "",
    val appName: String = "",
    val type: StringValue? = StringValue.Str(""),
    val instruction: String? = null,
    val icon: String = "",
    val currency: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val discountPrice: BigDecimal? = null,
    val isAvailable: Boolean = false,
    val showShimmer: Boolean = true,
    val warningContent: WarningContent? = null,
)
