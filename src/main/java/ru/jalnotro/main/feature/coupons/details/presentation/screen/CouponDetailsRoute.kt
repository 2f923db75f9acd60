/*
 * Shows one coupon's details and turns the view model's navigation commands into navigation or a
 * payment screen. CouponDetailsRoute reads the view model state and starts collecting its action
 * stream. It also registers the launcher for the payment activity, whose result goes back to the
 * view model. CouponDetailsScreen shows either the warning screen or a top bar over
 * CouponDetailsContent. That content lays out the coupon with ConstraintLayout and sends every
 * user tap back as a CouponDetailsUiAction. State travels down as lambdas, so each composable
 * reads it only where the lambda is called.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.screen

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jalnotro.compose.core.base.buttons.ButtonLarge
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryLarge
import com.jalnotro.compose.core.base.buttons.secondaryButtonColors
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.core.uitils.applyDefaults
import com.jalnotro.compose.uikit.warning.WarningScreen
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.core.utils.extensions.collectWhenStarted
import ru.jalnotro.main.common.presentation.compose.screen.SmallCenteredTopBar
import app.actions.UserAction as CouponDetailsUiAction
import app.actions.CouponDetailsUiState
import ru.jalnotro.main.feature.coupons.details.presentation.model.CouponDetailViewModel
import ru.jalnotro.views.presentation.entity.WarningContent

@Composable
internal fun CouponDetailsRoute(
    viewModel: CouponDetailViewModel,
    controller: NavController
) {
    // The state is collected only while the lifecycle is at least STARTED, so updates stop while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Wrapping the controller lets the long-running collector and the back lambda read the latest
    // controller, because the LaunchedEffect below does not restart when only the controller
    // changes.
    val navController = rememberUpdatedState(controller)
    val lifecycleOwner = LocalLifecycleOwner.current

    // NavigationEventCollector launches the payment activity with this launcher. Its result comes
    // back here. Any result code other than RESULT_OK is ignored, so a cancelled payment leaves
    // the screen unchanged.
    val startForResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing intent, or an "args" extra that is not a PayResult, gives null. The view
            // model is still told to open purchase details, with a null post action.
            val payResult = if (data == null) {
                null
            } else if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 on, the typed getter is used. Older releases fall back to the
                // untyped call plus a safe cast.
                data.getParcelableExtra("args", PayResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable>("args") as? PayResult
            }
            viewModel.openCouponPurchaseDetails(
                payCompletePostAction = payResult?.postAction
            )
        }
    }

    // Keyed on the view model, so collection starts once per view model instance and is cancelled
    // when the route leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.actions.asFlow().collectWhenStarted(
            lifecycleOwner,
            NavigationEventCollector(
                startForResult = startForResult,
                navController = navController
            )
        )
    }

    // Passing state as lambdas defers the reads to the composables that call them.
    CouponDetailsScreen(
        content = { state },
        warningContent = { state.warningContent },
        onBackClicked = { navController.value.popBackStack() },
        uiAction = viewModel::handleIntent
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CouponDetailsScreen(
    modifier: Modifier = Modifier,
    content: () -> CouponDetailsUiState? = { null },
    warningContent: () -> WarningContent? = { null },
    onBackClicked: () -> Unit = {},
    uiAction: (CouponDetailsUiAction) -> Unit = {},
) {
    val warning = warningContent()
    // A warning takes the place of the whole screen. Its refresh and close buttons are sent to the
    // view model as actions.
    if (warning != null) {
        WarningScreen(
            content = warning,
            onRefreshClicked = { uiAction(CouponDetailsUiAction.ActionRefresh.INSTANCE) },
            onCloseClicked = { uiAction(CouponDetailsUiAction.ActionCloseWarning.INSTANCE) },
        )
    } else {
        Box(modifier = modifier.fillMaxSize()) {
            // The same scroll behavior goes to the nestedScroll modifier and to the top bar, so
            // scrolling the content collapses and reveals the bar.
            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
            Scaffold(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = {
                    SmallCenteredTopBar(
                        title = { content()?.type },
                        onNavigationClicked = onBackClicked,
                        scrollBehavior = scrollBehavior
                    )
                },
            ) { contentPadding ->
                CouponDetailsContent(
                    modifier = Modifier.padding(contentPadding),
                    couponState = content,
                    uiAction = uiAction
                )
            }
        }
    }
}

@Composable
internal fun CouponDetailsContent(
    modifier: Modifier = Modifier,
    couponState: () -> CouponDetailsUiState? = { null },
    uiAction: (CouponDetailsUiAction) -> Unit = {},
) {
    // The background is applied before the caller's modifier, which carries the Scaffold padding.
    // It therefore fills the whole area, and only the children are inset.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(currentColors().background.primary)
            .then(modifier)
    ) {
        // The state may be null before the first load. Every field then falls back to null or an
        // empty string.
        val state = couponState()
        // The price layout works like this: with discountPrice 80 and price 100, texPrice shows
        // 80, and textCouponPrice shows 100 struck through beside it. textCouponPrice is only
        // placed when a discount exists.
        val (texPrice, textCouponPrice, textCouponName, iconCoupon, textCouponType,
            textNameGameCoupon, textActivation, buttonBuy) = createRefs()
        val context = LocalContext.current

        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(state?.icon)
                .apply { applyDefaults() }
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .constrainAs(iconCoupon) {
                    // The icon is pinned to the top-end corner, and the price and name texts end
                    // at its start edge.
                    top.linkTo(parent.top, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
            contentScale = ContentScale.Crop
        )
        // Shows the discounted price when there is one, otherwise the regular price
        Text(
            text = stringResource(
                id = R.string.common_price,
                (state?.discountPrice ?: state?.price).formatPrice(),
                state?.currency ?: ""
            ),
            modifier = Modifier
                .constrainAs(texPrice) {
                    // The price wraps its content but may shrink to fit between the parent start
                    // and the icon.
                    width = Dimension.preferredWrapContent
                    linkTo(
                        start = parent.start,
                        end = iconCoupon.start,
                        startMargin = 16.dp,
                        endMargin = 16.dp
                    )
                    top.linkTo(parent.top, margin = 16.dp)
                },
            color = currentColors().text.primary,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = currentTextStyle().paragraph.p2Heavy
        )
        // The smart cast inside this branch makes state non-null, so its fields are read directly.
        if (state?.discountPrice != null) {
            Text(
                text = stringResource(
                    id = R.string.common_price,
                    state.price.formatPrice(), state.currency
                ),
                modifier = Modifier
                    .constrainAs(textCouponPrice) {
                        // Top and bottom are both linked to the price text, so the struck-through
                        // price is centred vertically on the main price line.
                        start.linkTo(texPrice.end, margin = 8.dp)
                        top.linkTo(texPrice.top)
                        bottom.linkTo(texPrice.bottom)
                    },
                color = currentColors().text.secondary,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = currentTextStyle().paragraph.p3Medium.copy(textDecoration = TextDecoration.LineThrough)
            )
        }
        // The name sits under the price and takes up to two lines, with an ellipsis, before the
        // icon.
        Text(
            text = state?.name ?: "",
            modifier = Modifier
                .constrainAs(textCouponName) {
                    start.linkTo(texPrice.start)
                    top.linkTo(texPrice.bottom)
                    end.linkTo(iconCoupon.start, margin = 16.dp)
                },
            color = currentColors().text.tertiary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = currentTextStyle().other.caption
        )
        TextTitled(
            title = stringResource(id = R.string.common_type),
            text = state?.type?.resolve(context) ?: "",
            modifier = Modifier
                .constrainAs(textCouponType) {
                    // The rows form a vertical chain: name, then type, then application, then the
                    // instruction button.
                    top.linkTo(textCouponName.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
            divider = true
        )
        TextTitled(
            title = stringResource(id = R.string.common_application),
            text = state?.appName ?: "",
            modifier = Modifier
                .constrainAs(textNameGameCoupon) {
                    // There is no extra margin here, because TextTitled adds its own 12dp padding
                    // above and below.
                    top.linkTo(textCouponType.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                }
        )
        // Opens the activation instructions through the view model, which replies with a
        // ShowActivationInstruction command.
        ButtonLarge(
            text = stringResource(id = R.string.activation_instruction),
            textColor = currentColors().text.primary,
            buttonColors = secondaryButtonColors(),
            onClick = { uiAction(CouponDetailsUiAction.ActionShowInstruction.INSTANCE) },
            modifier = Modifier
                .constrainAs(textActivation) {
                    top.linkTo(textNameGameCoupon.bottom, margin = 24.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                }
        )
        // A null state or a null isAvailable counts as unavailable, so the out-of-stock button is
        // shown until the data says otherwise.
        val isAvailable = state?.isAvailable == true
        if (isAvailable) {
            // The buy label uses the discounted price when there is one, otherwise the regular price.
            ButtonPrimaryLarge(
                text = stringResource(
                    id = R.string.text_buy_for,
                    (state?.discountPrice ?: state?.price).formatPrice(),
                    state?.currency ?: ""
                ),
                onClick = { uiAction(CouponDetailsUiAction.ActionBuyCoupon.INSTANCE) },
                modifier = Modifier
                    .constrainAs(buttonBuy) {
                        // Both button variants use the buttonBuy reference and the same
                        // constraints, so either one fills the same slot 24dp above the bottom.
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                    }
            )
        } else {
            // This variant gets no onClick argument, unlike the buy button.
            ButtonLarge(
                text = stringResource(id = R.string.out_stock),
                textColor = currentColors().text.secondary,
                buttonColors = secondaryButtonColors(),
                modifier = Modifier
                    .constrainAs(buttonBuy) {
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                    }
            )
        }
    }
}

/**
 * Shows a caption-sized label with its value below it, each on one line, with an optional
 * full-width divider under the pair. The 12dp padding above the label and below the value spaces
 * the rows, so callers stack these with zero margin.
 */
@Composable
internal fun TextTitled(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    divider: Boolean = false,
) {
    // Full width is applied first, then the caller's constraint modifier.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 12.dp),
            color = currentColors().text.tertiary,
            maxLines = 1,
            style = currentTextStyle().other.caption
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(bottom = 12.dp),
            color = currentColors().text.primary,
            maxLines = 1,
            style = currentTextStyle().other.caption
        )
        // Only the type row asks for the divider, which separates it from the application row.
        if (divider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = currentColors().background.stroke
            )
        }
    }
}
