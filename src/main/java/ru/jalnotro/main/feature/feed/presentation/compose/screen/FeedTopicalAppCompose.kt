/*
 * Renders a topical app entry as a rounded, full-width banner image that reports taps.
 * FeedTopicalApp unpacks the item and passes it to TopicalAppBanner, which draws the card; a tap
 * calls back with the item's app id and app name.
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

import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalAppItem

/**
 * Topical App block — Compose version.
 * Rounded banner image card; a click reports the app of [FeedTopicalAppItem].
 */
@Composable
@Suppress("FunctionName")
public fun FeedTopicalApp(
    item: FeedTopicalAppItem,
    onItemClick: (appId: String, appTitle: String) -> Unit,
) {
    // A null item modifier falls back to the empty Modifier, so only the card's own sizing and
    // padding apply.
    TopicalAppBanner(
        bannerUrl = item.cover,
        appName   = item.appName,
        modifier  = item.modifier ?: Modifier,
        onItemClick = { onItemClick(item.appId, item.appName) },
    )
}

@Composable
@Suppress("FunctionName")
public fun TopicalAppBanner(
    bannerUrl: String,
    appName: String,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {},
) {
    val shape = currentShapes().radiusL
    // Order matters: the 8dp start padding sits outside the caller's modifier, and clip comes
    // before clickable so the touch area and ripple stay inside the rounded theme shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp)
            .then(modifier)
            .clip(shape)
            .clickable(onClick = onItemClick),
    ) {
        // Coil loads the URL asynchronously and fades it in; Crop fills the 140dp-high area and
        // trims the overflow, and a null description keeps the image out of accessibility
        // announcements.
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
                .aspectRatio(16f / 9f),
        )
    }
}
