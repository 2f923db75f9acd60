/*
 * Shows a user avatar loaded with Coil and cropped to a circle, with an optional badge drawn over
 * the top-end corner. The image sits inside a Box at a fixed 32dp. The badge type selects one of
 * two looks: a dot drawn on a Canvas or a text pill. Both use the accent_negative color and align
 * to the Box's top end.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.jalnotro.compose.core.theme.JalnoTroTheme
import androidx.compose.ui.res.colorResource
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.profile.ProfileBadge

// Общий компонент аватара: 32dp изображение + опциональный бейдж
// справа сверху.
@Composable
fun AvatarCompose(
    modifier: Modifier = Modifier.size(32.dp),
    avatarUrl: String? = null,
    badge: ProfileBadge? = null,
) {
    // The image is always 32dp whatever modifier is passed. With a larger modifier the image stays
    // at the Box's default top-start position while badges follow the Box's top end, not the
    // image's.
    val size = 32.dp
    val badgeTextPadding = 4.dp

    val context = LocalContext.current
    Box(
        modifier = modifier,
    ) {
        // This is read here because colorResource is composable and cannot be called inside the
        // Canvas draw lambda.
        val colorCircle = colorResource(R.color.accent_negative)
        // The same square drawable serves as placeholder and error image, so a missing or failing
        // avatarUrl still shows a default avatar.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(avatarUrl)
                .crossfade(true)
                .placeholder(R.drawable.ic_avatar_square)
                .error(R.drawable.ic_avatar_square)
                .transformations(listOf(CircleCropTransformation()))
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(size),
        )
        // A null badge, or any other badge type, draws nothing.
        when (badge) {
            // Точка рисуется с центром в углу области после отступов
            is ProfileBadge.DotBadge -> Canvas(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 7.dp, end = 12.dp),
            ) {
                // The Canvas has no size, so the circle is centred on the point left after
                // padding. In a 32dp Box that is 20dp from the left and 7dp from the top, so the
                // 6dp radius spans 14 to 26dp across and 1 to 13dp down.
                drawCircle(
                    color = colorCircle,
                    radius = 6.dp.toPx(),
                )
            }
            is ProfileBadge.Value -> Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        color = colorCircle,
                        shape = currentShapes().radiusL,
                    )
                    .padding(
                        horizontal = badgeTextPadding,
                        vertical = 0.dp
                    ),
                text = badge.value,
                style = currentTextStyle().other.captionSmall,
                color = androidx.compose.ui.graphics.Color.White,
            )
            else -> Unit
        }
    }
}
