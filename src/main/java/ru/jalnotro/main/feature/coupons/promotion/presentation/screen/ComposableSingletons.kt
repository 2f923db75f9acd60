/*
 * Holds two fixed composable lambdas. `lambda-1` centers the coupon promotion screen in a
 * full-size box and feeds it a hard-coded expired-promotion state built from the current date and
 * time. `lambda-2` draws the cancel icon alone.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.filters.DateFormatter
import action.CouponPromotionUiState
import ru.jalnotro.R
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionAction
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionDescription
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionTitle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ComposableSingletons {

    // Sample content: an expired promotion stamped with the current date and time
    val `lambda-1`: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val dateText = DateFormatter.format(Date())
            // Formats now as 24-hour hours and minutes in the device locale, so 2:05 PM becomes
            // "14:05".
            val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()) ?: ""

            // Pairs the expired title and description with the Close action, so the screen shows
            // its expired variant.
            val mockUiState = CouponPromotionUiState(
                title = CouponPromotionTitle.PromoExpired,
                description = CouponPromotionDescription.PromoExpired(dateText, currentTime),
                actionText = CouponPromotionAction.Close
            )

            // The content lambda returns the same state object on every call.
            CouponPromotionScreen(
                content = { mockUiState }
            )
        }
    }

    /**
     * A null content description leaves the icon without an accessibility label.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_cancel), contentDescription = null)
    }

}
