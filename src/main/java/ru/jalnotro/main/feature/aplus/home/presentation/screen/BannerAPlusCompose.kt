/*
 * Shows a banner image fetched by url, with a shimmer over it while it loads. The item overload
 * picks a modifier and fallback resource from an APlusHomeBannerItem and delegates to the url
 * overload. That overload builds the Coil request, keeps its painter and reads the painter state
 * to switch the shimmer.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size

import com.jalnotro.compose.core.modifiers.shimmerEffect

import ru.jalnotro.main.feature.aplus.home.presentation.items.APlusHomeBannerItem

@Composable
fun BannerAPlusCompose(
    url: String?,
    fallback: Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Size.ORIGINAL loads the image at full resolution rather than at the laid-out size. With both
    // caches disabled, the result is never stored in or reused from Coil's caches.
    val imageRequest = ImageRequest.Builder(context)
        .data(data = url)
        .fallback(drawableResId = fallback)
        .crossfade(true)
        .size(Size.ORIGINAL)
        .memoryCachePolicy(CachePolicy.DISABLED)
        .diskCachePolicy(CachePolicy.DISABLED)
        .build()
    val imagePainter = rememberAsyncImagePainter(model = imageRequest)
    // The shimmer shows while loading; a null url ends in Error with the fallback, which it must not hide.
    val isShimmerVisible = imagePainter.state is AsyncImagePainter.State.Loading

    Image(
        painter = imagePainter,
        contentDescription = null,
        modifier = modifier.shimmerEffect(enabled = isShimmerVisible),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun BannerAPlusCompose(item: APlusHomeBannerItem) {
    // The elvis covers the whole chain. An item modifier is used as is, with no width or height
    // added, and only a null one gets full width and 240dp height.
    val baseModifier = item.modifier ?: Modifier
        .fillMaxWidth()
        .height(240.dp)
    BannerAPlusCompose(
        url = item.imageUrl,
        fallback = item.defaultImageRes,
        modifier = baseModifier,
    )
}
