/*
 * Renders a promotional bottom sheet in one of two variants, picked by the promo type in the
 * dialog arguments, with a cover image taken from the view model's UI state. APlusPromoContent
 * collects that state, applies the theme and hands the cover and the relevant click callbacks to
 * APlusPromoToSubscribe or APlusPromoSubscribed. Both variants use a ConstraintLayout in which the
 * cover image sits behind everything and the text, list and button are stacked upward from the
 * bottom edge. Each element's bottom links to the top of the element below it. StepsSection and
 * AdvantagesSection emit three rows each and rely on the caller's Column to stack them, and
 * PromoStepItem adjusts its own vertical alignment from the measured line count of its text.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryLarge
import com.jalnotro.compose.core.base.list.CheckedListItem
import com.jalnotro.compose.core.theme.JalnoTroTheme
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.uikit.buttons.close.ButtonIconClose
import com.jalnotro.compose.uikit.dialog.BottomSheetDragHandle
import ru.jalnotro.R
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType

/**
 * The theme is applied here, so currentColors and currentTextStyle in every child resolve against
 * JalnoTroTheme. All callbacks default to no-ops.
 */
@Composable
internal fun APlusPromoContent(
    args: APlusPromoDialogArgs,
    viewModel: APlusPromoViewModel,
    onCloseClick: () -> Unit = {},
    onPlayClick: () -> Unit = {},
    onGoClick: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, which is the default minimum state
    // of collectAsStateWithLifecycle. Despite its name, cover holds the whole UI state object, and
    // only its cover property is read below.
    val cover by viewModel.uiState.collectAsStateWithLifecycle()
    JalnoTroTheme {
        // Only two promo types produce content. Any other value hits the else branch and emits
        // nothing, so the sheet would appear empty.
        when (args.promoType) {
            APlusPromoType.APLUS_PROMO_TO_SUBSCRIBE -> APlusPromoToSubscribe(
                cover = cover.cover,
                onCloseClick = onCloseClick,
                onGoClick = onGoClick,
            )
            APlusPromoType.APLUS_PROMO_SUBSCRIBED -> APlusPromoSubscribed(
                cover = cover.cover,
                onCloseClick = onCloseClick,
                onPlayClick = onPlayClick,
            )
            else -> Unit
        }
    }
}

/**
 * Draws a numbered badge, a 24dp accent circle with the index centred on it, followed by the step
 * text 12dp to its right. The row's vertical alignment is not fixed: it follows the line count the
 * text reports after layout. For example, a one-line step centres the badge beside the text, while
 * a two-line step pins it to the top.
 */
@Composable
fun PromoStepItem(
    modifier: Modifier = Modifier,
    index: Int,
    @StringRes textResId: Int,
) {
    // Starts as Top and is rewritten from onTextLayout. Because it is Compose state, changing it
    // recomposes the Row with the new alignment. A single-line item can therefore take one extra
    // recomposition before it becomes centred.
    var alignment: Alignment.Vertical by remember { mutableStateOf(value = Alignment.Top) }

    Row(
        modifier = modifier,
        verticalAlignment = alignment,
    ) {
        // The children are drawn in order, so the number paints over the circle, and
        // contentAlignment centres it on the 24dp disc. The Box sizes to its largest child, so a
        // number wider than 24dp would grow the badge past the circle.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = currentColors().accent.primary,
                        shape = CircleShape,
                    ),
            )
            // The index is rendered through a string template with no formatting, so 10 shows as
            // two digits on the same 24dp circle.
            Text(
                text = "$index",
                color = currentColors().text.primary,
                textAlign = TextAlign.Center,
            )
        }
        Text(
            text = stringResource(id = textResId),
            style = currentTextStyle().paragraph.p2Middle,
            color = currentColors().text.primary,
            modifier = Modifier.padding(start = 12.dp),
            // Multi-line text keeps the index at the top, single-line text centers it
            onTextLayout = { result ->
                alignment = if (result.lineCount > 1) Alignment.Top else Alignment.CenterVertically
            },
        )
    }
}

/**
 * Subscribed-state sheet with a full-bleed cover, a title, three numbered steps and a play button.
 * cover is passed unchanged as the Coil request data. Vertical placement is a bottom-up chain: the
 * button sits 16dp above the parent bottom, the steps 24dp above the button, and the title 24dp
 * above the steps. Adding an element means relinking its neighbours' bottom anchors.
 */
@Composable
fun APlusPromoSubscribed(
    cover: Any?,
    onCloseClick: () -> Unit = {},
    onPlayClick: () -> Unit = {},
) {
    // Clipping rounds the top corners by 24dp, so the cropped cover image cannot paint past the
    // sheet's rounded edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
    ) {
        // Destructuring assigns the refs by position. Each name must be used by exactly one
        // constrainAs below for its links to apply.
        val (image, dragHandle, closeButton, yourGames, steps, btnPlay) = createRefs()
        // Declared first, so it is drawn beneath every later child. Linking all four edges to the
        // parent centres it, and Crop fills its bounds while keeping the aspect ratio.
        // Size.ORIGINAL makes Coil load the image at its source resolution instead of the measured
        // size.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(cover)
                    .crossfade(true)
                    .size(Size.ORIGINAL)
                    .build(),
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
                bottom.linkTo(anchor = parent.bottom)
            },
            contentScale = ContentScale.Crop,
        )
        BottomSheetDragHandle(
            modifier = Modifier.constrainAs(dragHandle) {
                // Sits 8dp below the top edge. Linking both start and end to the parent centres it
                // horizontally.
                top.linkTo(
                    anchor = parent.top,
                    margin = 8.dp,
                )
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            },
        )
        // A fixed 28dp square placed 28dp from the top and 12dp from the end. Nothing else links
        // to it, so it floats over the image independently of the bottom-up stack.
        ButtonIconClose(
            onClick = onCloseClick,
            modifier = Modifier
                .size(28.dp)
                .constrainAs(closeButton) {
                    top.linkTo(
                        anchor = parent.top,
                        margin = 28.dp,
                    )
                    end.linkTo(
                        anchor = parent.end,
                        margin = 12.dp,
                    )
                },
        )
        // Has no top link and is positioned purely by its bottom anchor on the steps. Equal 16dp
        // start and end margins centre it within the width.
        Text(
            text = stringResource(id = R.string.common_aplus_promo_your_games),
            color = currentColors().text.primary,
            style = currentTextStyle().header.h4Demibold,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(yourGames) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = steps.top,
                    margin = 24.dp,
                )
            },
        )
        // StepsSection has no container of its own, so this Column is what stacks its three rows
        // vertically.
        Column(
            modifier = Modifier.constrainAs(steps) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = btnPlay.top,
                    margin = 24.dp,
                )
            },
        ) {
            StepsSection()
        }
        // The base of the chain. Every text block above depends on this button's top edge,
        // directly or through the steps.
        ButtonPrimaryLarge(
            modifier = Modifier.constrainAs(btnPlay) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 16.dp,
                )
            },
            text = stringResource(id = R.string.common_play),
            onClick = onPlayClick,
        )
    }
}

/**
 * Pre-subscription variant with the same frame as APlusPromoSubscribed: cover, drag handle and
 * close button. The bottom-up stack here is the details button 16dp above the bottom, the
 * advantage text 24dp above it, the advantages list 24dp above that, and the title 16dp above the
 * list. onGoClick is wired to the details button.
 */
@Composable
fun APlusPromoToSubscribe(
    cover: Any?,
    onCloseClick: () -> Unit = {},
    onGoClick: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
    ) {
        // Seven refs are assigned by position. Their order in this list must match the names used
        // in the constrainAs calls below.
        val (image, dragHandle, closeButton, gameAvailable,
            advantages, textAdvantage, btnDetails) = createRefs()
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(cover)
                    .crossfade(true)
                    .size(Size.ORIGINAL)
                    .build(),
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
                bottom.linkTo(anchor = parent.bottom)
            },
            contentScale = ContentScale.Crop,
        )
        BottomSheetDragHandle(
            modifier = Modifier.constrainAs(dragHandle) {
                top.linkTo(
                    anchor = parent.top,
                    margin = 8.dp,
                )
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            },
        )
        ButtonIconClose(
            onClick = onCloseClick,
            modifier = Modifier
                .size(28.dp)
                .constrainAs(closeButton) {
                    top.linkTo(
                        anchor = parent.top,
                        margin = 28.dp,
                    )
                    end.linkTo(
                        anchor = parent.end,
                        margin = 12.dp,
                    )
                },
        )
        Text(
            text = stringResource(id = R.string.common_aplus_promo_game_available),
            color = currentColors().text.primary,
            style = currentTextStyle().header.h4Demibold,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(gameAvailable) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                // The gap between the title and the list is 16dp here, against 24dp between the
                // other stacked elements.
                bottom.linkTo(
                    anchor = advantages.top,
                    margin = 16.dp,
                )
            },
        )
        // AdvantagesSection emits bare items, so this Column provides their vertical stacking.
        Column(
            modifier = Modifier.constrainAs(advantages) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = textAdvantage.top,
                    margin = 24.dp,
                )
            },
        ) {
            AdvantagesSection()
        }
        Text(
            text = stringResource(id = R.string.common_aplus_promo_advantage),
            color = currentColors().text.primary,
            style = currentTextStyle().paragraph.p2Middle,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(textAdvantage) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = btnDetails.top,
                    margin = 24.dp,
                )
            },
        )
        // Anchored to the parent bottom, and every element above chains off its top.
        ButtonPrimaryLarge(
            onClick = onGoClick,
            modifier = Modifier.constrainAs(btnDetails) {
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp,
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 16.dp,
                )
            },
            text = stringResource(id = R.string.common_details),
        )
    }
}

/**
 * Emits three PromoStepItem rows numbered 1 to 3, with 8dp top padding on the second and third.
 * With no wrapping layout, the rows go straight into the caller's scope: inside a Row or Box they
 * would sit side by side or overlap instead of stacking.
 */
@Composable
fun StepsSection() {
    PromoStepItem(
        index = 1,
        textResId = R.string.common_aplus_promo_first_step,
    )
    PromoStepItem(
        modifier = Modifier.padding(top = 8.dp),
        index = 2,
        textResId = R.string.common_aplus_promo_second_step,
    )
    PromoStepItem(
        modifier = Modifier.padding(top = 8.dp),
        index = 3,
        textResId = R.string.common_aplus_promo_third_step,
    )
}

/**
 * Follows the same pattern as StepsSection with three CheckedListItem entries, the last two padded
 * 8dp from the one above. It depends on the caller's Column for vertical order.
 */
@Composable
fun AdvantagesSection() {
    CheckedListItem(textResId = R.string.common_aplus_promo_first_advantage)
    CheckedListItem(
        modifier = Modifier.padding(top = 8.dp),
        textResId = R.string.common_aplus_promo_second_advantage,
    )
    CheckedListItem(
        modifier = Modifier.padding(top = 8.dp),
        textResId = R.string.common_aplus_promo_third_advantage,
    )
}
