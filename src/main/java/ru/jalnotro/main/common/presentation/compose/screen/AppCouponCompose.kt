/*
 * Renders one coupon as a clickable row: a 56dp icon, a title with a secondary kind line, and a
 * price area on the right. The overload taking an AppCouponComposeItem only picks a modifier and
 * delegates to the overload taking the coupon. Inside the row, the title's measured line count is
 * held in remembered state and limits how many lines the kind text may use. Both clicks hand the
 * same coupon back to the caller's callbacks.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jalnotro.compose.core.base.buttons.ButtonOutlinedXs
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryXs
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.dimens.currentDimens
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.core.uitils.applyDefaults
import app.coupon.model.AppCoupon
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.main.common.presentation.compose.items.AppCouponComposeItem

/**
 * Uses the item's own modifier when it has one. Otherwise it falls back to full width with 16dp
 * padding on start, top and end but none at the bottom, so stacked rows are spaced only by their
 * top padding.
 */
@Composable
fun AppCouponCompose(
    item: AppCouponComposeItem,
    onItemClick: (AppCoupon) -> Unit = {},
    onBuyClick: (AppCoupon) -> Unit = {},
) {
    val modifier = item.modifier ?: Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)

    AppCouponCompose(
        coupon = item.appCoupon,
        modifier = modifier,
        onItemClick = onItemClick,
        onBuyClick = onBuyClick,
    )
}

/**
 * The opt-in is required because LocalMinimumInteractiveComponentEnforcement, used further down,
 * is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppCouponCompose(
    coupon: AppCoupon,
    modifier: Modifier = Modifier,
    onItemClick: (AppCoupon) -> Unit = {},
    onBuyClick: (AppCoupon) -> Unit = {},
) {

    // The clickable sits on the whole row, so a tap anywhere outside the buy button calls
    // onItemClick with this coupon.
    Row(
        modifier = modifier.clickable { onItemClick(coupon) },
    ) {
        // The context is read once and used both to build the image request and to resolve the
        // kind title.
        val context = LocalContext.current
        // The icon is decorative and has no content description, so accessibility services skip
        // it.
        AsyncImage(
            model = ImageRequest.Builder(context).data(coupon.icon).apply { applyDefaults() }.build(),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
        )

        // weight(1f) gives this column whatever width the icon and the 88dp price column leave.
        // Its 56dp minimum height matches the icon, which keeps short text vertically centred
        // beside it.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .heightIn(min = 56.dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // The flag starts false, so on the first pass the kind text may take two lines. When
            // the title reports two lines, recomposition cuts the kind text to one, so the block
            // never exceeds three lines. The lambda is remembered so the same instance is reused
            // across recompositions.
            var titleTextOverflow by remember { mutableStateOf(false) }
            Text(
                text = coupon.name ?: "",
                color = currentColors().text.primary,
                style = currentTextStyle().header.h2Demibold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                // A two-line title leaves room for only one line of the kind text
                onTextLayout = remember {
                    { textLayoutResult: TextLayoutResult ->
                        titleTextOverflow = textLayoutResult.lineCount >= 2
                    }
                }
            )
            // If the kind or its title is null, the line is blank. Example: a title that wraps
            // onto 2 lines sets maxLines here to 1.
            Text(
                text = (coupon.kind?.title?.resolve(context) ?: ""),
                color = currentColors().text.secondary,
                style = currentTextStyle().paragraph.p3Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (titleTextOverflow) 1 else 2,
            )
        }
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            // Minimum touch-target enforcement is turned off so the xs buttons keep their own
            // compact height. A null isAvailable counts as in stock; only false shows the disabled
            // outlined button, which has no click handler.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // A coupon is in stock unless the store marks it unavailable.
            if (coupon.isAvailable != false) {
                // When a promotion exists, the button shows its discountPrice; otherwise it shows
                // price. A null currency becomes an empty suffix. Example: price 500 with
                // discountPrice 350 shows 350 here, and 500 appears struck through below.
                ButtonPrimaryXs(
                    modifier = Modifier.height(currentDimens().button.xs).width(88.dp),
                    text = stringResource(
                        R.string.common_price,
                        (coupon.promotion?.discountPrice ?: coupon.price).formatPrice(),
                        coupon.currency ?: ""
                    ),
                    onClick = { onBuyClick(coupon) },
                )
                // The struck-through original price appears only when a promotion exists and is
                // centred under the button.
                if (coupon.promotion != null) Text(
                    text = stringResource(R.string.common_price, coupon.price.formatPrice(), coupon.currency ?: ""),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
                    color = currentColors().text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = currentTextStyle().other.caption.copy(textDecoration = TextDecoration.LineThrough)
                )
            } else ButtonOutlinedXs(
                modifier = Modifier.width(88.dp),
                text = stringResource(R.string.out_stock),
                textColor = currentColors().text.secondary,
                enabled = false,
            )
        }
        }

    }
}
