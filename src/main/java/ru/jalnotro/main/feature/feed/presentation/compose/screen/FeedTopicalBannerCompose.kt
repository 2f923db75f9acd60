/*
 * Renders a topical banner entry as a rounded, full-width image that reports taps.
 * FeedTopicalBanner unpacks the item and passes it to TopicalBannerImage, which draws the card; a
 * tap calls back with the banner id, title and deeplink.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.jalnotro.compose.core.theme.shapes.currentShapes

import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalBannerItem

/**
 * Topical Banner block — Compose version.
 * Rounded banner image card; a click reports the banner of [FeedTopicalBannerItem].
 */
@Composable
@Suppress("FunctionName")
public fun FeedTopicalBanner(
    item: FeedTopicalBannerItem,
    onItemClick: (bannerId: String, title: String, deeplink: String) -> Unit,
) {
    // A missing deeplink is reported as an empty string, so the callback never receives null; a
    // null item modifier falls back to the empty Modifier.
    TopicalBannerImage(
        bannerUrl   = item.cover,
        modifier    = item.modifier ?: Modifier,
        onItemClick = { onItemClick(item.bannerId, item.title, item.deeplink ?: "") },
    )
}

@Composable
@Suppress("FunctionName")
public fun TopicalBannerImage(
    bannerUrl: String,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {},
) {
    val shape = currentShapes().radiusL
    // The start padding lies outside the caller's modifier, and clip precedes clickable so taps
    // and ripple follow the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp)
            .then(modifier)
            .clip(shape)
            .clickable(onClick = onItemClick),
    ) {
        // The image is loaded asynchronously with a crossfade and cropped to fill the 140dp-high
        // area; having no description, it is skipped by screen readers.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bannerUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(140.dp).aspectRatio(16f / 9f),
        )
    }
}
