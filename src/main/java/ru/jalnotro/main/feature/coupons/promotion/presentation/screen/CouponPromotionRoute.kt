/*
 * Shows the coupon promotion bottom sheet. The route reads UI state from the view model and passes
 * it to a stateless screen as a lambda, and every tap goes back through handleIntent. One-off
 * actions from the view model go the other way, into NavigationEventCollector, which turns them
 * into NavController calls. The screen stacks the drag handle, title, description and button
 * vertically in a ConstraintLayout, with a close button pinned beside the title.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.screen

import action.CouponPromotionUiState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryXs as BaseFilledSmallButton
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.uikit.dialog.BottomSheetDragHandle
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.collectWhenStarted
import action.Action as CouponPromotionUiAction
import ru.jalnotro.main.feature.coupons.promotion.presentation.model.CouponPromotionViewModel

/**
 * The Composable root screen of the coupon promotion feature.
 * The single source of truth is [CouponPromotionViewModel].
 */
@Composable
internal fun CouponPromotionRoute(
        viewModel: CouponPromotionViewModel,
        controller: NavController,
) {
    // Wrapping the controller lets the collector, which the effect creates once, read the latest
    // NavController after recompositions without restarting collection.
    val navigationStateKeeper: State<NavController> = rememberUpdatedState(controller)
    // collectAsStateWithLifecycle gathers values only while the lifecycle is at least started, and
    // the current value is read through the returned State.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the view model only, so collection restarts only when a different view model is
    // passed, not when the controller changes.
    LaunchedEffect(viewModel) {
        // Each emitted action goes to the collector, which navigates, and the lifecycle owner is
        // handed to collectWhenStarted along with it.
        viewModel.actions.asFlow().collectWhenStarted(lifecycleOwner, NavigationEventCollector(navigationStateKeeper))
    }
    // The remembered lambda delays the uiState.value read until CouponPromotionScreen calls it, so
    // the state is read inside the layout content rather than here. The lambda is rebuilt only if
    // the State object itself changes.
    val uiStateTemp: () -> CouponPromotionUiState? = remember(uiState) { { uiState.value } }
    CouponPromotionScreen(content = uiStateTemp, uiAction = viewModel::handleIntent)
}

/**
 * Can be called with no arguments: the default content returns null, so every text renders empty,
 * and the default action handler ignores taps.
 */
@Composable
fun CouponPromotionScreen(
        modifier: Modifier = Modifier,
        content: () -> CouponPromotionUiState? = { null },
        uiAction: (CouponPromotionUiAction) -> Unit = {},
) = ConstraintLayout(
        // the layout is built on a fresh Modifier; the modifier parameter is not applied
        modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
) {
    // One reference per child; the vertical order is handle, title, description and button, with
    // close aligned to the title.
    val (image, dragHandle, textTitle, textDescription, actionBtn, close) = createRefs()
    // A null state leaves the title, the description and the button label empty through the
    // orEmpty fallbacks below.
    val uiContent = content.invoke()

    BottomSheetDragHandle(
            modifier = Modifier.constrainAs(dragHandle) {
                // Top of the stack, 8dp below the sheet's top edge and centred by linking both
                // sides to the parent.
                top.linkTo(parent.top, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
    )

    IconButton(
            onClick = { uiAction(CouponPromotionUiAction.ActionClose.INSTANCE) },
            modifier = Modifier
                    .size(32.dp)
                    .constrainAs(close) {
                        // Shares its top edge with the title's padded box, so it sits level with
                        // the title, 12dp in from the end edge.
                        top.linkTo(textTitle.top)
                        end.linkTo(parent.end, margin = 12.dp)
                    },
    ) {
        Icon(painter = painterResource(R.drawable.ic_close_button), contentDescription = null)
    }

    Text(
            modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(textTitle) {
                        // Width stays wrap-content, so linking both sides centres the title box,
                        // and TextAlign.Start only applies inside it. The 16dp padding is inside
                        // the constrained box and adds to the 16dp margin below the handle.
                        top.linkTo(dragHandle.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            text = uiContent?.title?.label?.resolve(LocalContext.current).orEmpty(),
            color = currentColors().text.primary,
            style = currentTextStyle().header.h4Demibold,
            textAlign = TextAlign.Start,
    )

    Text(
            modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(textDescription) {
                        // fillToConstraints stretches the description between the parent's start
                        // and end. Long text wraps, and Start alignment applies across the full
                        // width minus the 16dp padding on each side.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                        top.linkTo(textTitle.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            text = uiContent?.description?.text?.resolve(LocalContext.current).orEmpty(),
            color = currentColors().text.secondary,
            style = currentTextStyle().paragraph.p2Medium,
            textAlign = TextAlign.Start,
    )

    BaseFilledSmallButton(
            modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(actionBtn) {
                        top.linkTo(textDescription.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The 32dp bottom margin closes the stack, so the sheet's height follows
                        // from all the margins, paddings and child heights above it.
                        bottom.linkTo(parent.bottom, margin = 32.dp)
                    },
            text = uiContent?.actionText?.label?.resolve(LocalContext.current).orEmpty(),
            onClick = { uiAction(CouponPromotionUiAction.ActionBtn.INSTANCE) }
    )
}
