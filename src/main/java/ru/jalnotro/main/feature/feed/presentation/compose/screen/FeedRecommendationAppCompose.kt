/*
 * Draws one app recommendation card: a cropped banner on top, with the app icon below it and the
 * title and promo text beside the icon. FeedRecommendationItem maps a FeedRecommendationAppItem
 * onto the card, adds extra edge padding for the first and last items, and turns a click into a
 * callback with the app id and name. In the card, the title's laid-out line count decides how many
 * lines the promo text may use.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.core.uitils.applyDefaults

import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedRecommendationAppItem

@Composable
fun FeedRecommendationAppCompose(
    bannerUrl: String,
    appIcon: String?,
    appTitle: String,
    appPromoTitle: String,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {}
) {
    // The fixed 8dp start padding comes before the caller's modifier and before clickable, so the
    // click area is inset by that padding and by any padding the caller adds.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp)
            .then(modifier)
            .clickable(onClick = onItemClick)
    ) {
        // The three references tie the banner, icon and text column together, so later constraints
        // can point at each other's edges.
        val (banner, icon, promoTitle) = createRefs()

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bannerUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .aspectRatio(16f / 9f)
                .clip(currentShapes().radiusL)
                .constrainAs(banner) {
                    // Linking both start and end to the parent keeps the banner as wide as the
                    // card, and it is cropped to fill its box.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        )
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(appIcon)
                .applyDefaults()
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .constrainAs(icon) {
                    // The icon sits 12dp under the banner, and its bottom defines the card's
                    // bottom edge.
                    top.linkTo(banner.bottom, margin = 12.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        )
        Column(
            modifier = Modifier
                .heightIn(min = 56.dp)
                .constrainAs(promoTitle) {
                    // Tying top and bottom to the icon centres the column vertically on the icon,
                    // and its minimum height matches the icon's 56dp.
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    end.linkTo(banner.end)
                    start.linkTo(icon.end, margin = 12.dp)
                }
        ) {
            // Set when the title takes two lines, so the promo title gets only one.
            val showMorePromoTitle = remember { mutableStateOf(false) }
            // After each layout, onTextLayout writes the line count into the remembered state,
            // which recomposes the promo Text. A two-line title gives the promo one line, and a
            // one-line title lets the promo use two, so together they never exceed three lines.
            Text(
                text = appTitle,
                modifier = Modifier,
                style = currentTextStyle().header.h2Demibold,
                color = currentColors().text.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { layoutResult ->
                    showMorePromoTitle.value = layoutResult.lineCount >= 2
                }
            )
            Text(
                text = appPromoTitle,
                modifier = Modifier,
                style = currentTextStyle().other.captionSmall,
                color = currentColors().text.secondary,
                maxLines = if (showMorePromoTitle.value) 1 else 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Builds the card from a feed item and reports clicks with the item's appId and appName.
 */
@Composable
fun FeedRecommendationItem(
    item: FeedRecommendationAppItem,
    onItemClick: (id: String, appTitle: String) -> Unit
) {
    // Padding adds to the card's own 8dp start padding. The first item gets 8 + 8 = 16dp at the
    // start, and the last item gets 16dp at the end. Middle items keep only the 8dp start padding.
    // When item.modifier is null, a plain Modifier is used.
    FeedRecommendationAppCompose(
        bannerUrl = item.cover,
        appIcon = item.appIcon,
        appTitle = item.appName,
        appPromoTitle = item.promoTitle,
        modifier = (item.modifier ?: Modifier).padding(
            start = if (item.isFirst) 8.dp else 0.dp,
            end = if (item.isLast) 16.dp else 0.dp
        ),
        onItemClick = { onItemClick(item.appId, item.appName) }
    )
}
