/*
 * Renders a full-width app download button whose look follows an AppDownloadButtonState: a primary
 * button by default, a row with the icon and a percentage while downloading, and a secondary
 * button with an animated background while installing. AppDownloadLargeButtonForApp connects this
 * to an AppDownloadViewModel. It hands the app to the view model and takes button state from its
 * uiState. It also reacts to one-off events by showing a message bar, opening a URL or calling
 * back for a login dialog. AppDownloadLargeButtonContent picks the variant and adds an optional
 * hint below it, and state travels down as a lambda so each variant reads it itself.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.large

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.jalnotro.compose.core.base.bottons.FdsButtonPrimaryLarge
import com.jalnotro.compose.core.base.bottons.FdsButtonSecondaryLarge
import com.jalnotro.compose.core.modifiers.duplicatingBackground
import com.jalnotro.compose.core.presentation.NoScreenEvent
import com.jalnotro.compose.core.theme.colors.JalnoTroColors
import com.jalnotro.compose.core.theme.dimens.LocalJalnoTroDimens
import com.jalnotro.compose.core.theme.shapes.JalnoTroShapes
import com.jalnotro.compose.core.theme.typographes.JalnoTroTypography
import com.jalnotro.compose.uikit.buttons.appdownload.entity.AppDownloadButtonState
import com.jalnotro.compose.uikit.buttons.appdownload.entity.AppDownloadLoginEvent
import com.jalnotro.compose.uikit.buttons.appdownload.entity.AppDownloadMessageEvent
import com.jalnotro.compose.uikit.buttons.appdownload.entity.AppDownloadOpenUrlEvent
import com.jalnotro.compose.uikit.buttons.appdownload.model.AppDownloadViewModel
import com.jalnotro.compose.uikit.buttons.appdownload.small.AppDownloadSmallButton
import com.jalnotro.compose.uikit.msg.MsgBarContent
import com.google.android.gms.measurement.internal.p0
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.ScreenMessage
import ru.jalnotro.views.utils.extensions.openUrl

/**
 * A null state or a missing text gives an empty label, and each click is forwarded unchanged to
 * onButtonClick.
 */
@Composable
internal fun AppDownloadLargeButton(
    buttonState: AppDownloadButtonState?,
    onButtonClick: () -> Unit = { }
) {
    val context = LocalContext.current
    FdsButtonPrimaryLarge(
        text = buttonState?.text?.resolve(context).orEmpty(),
        modifier = Modifier.fillMaxWidth(),
        enabled = p0.d(buttonState?.isEnabled),
        onClick = onButtonClick,
    )
}

/**
 * The small button at the end gets the same state lambda and click handler, so it reads the same
 * state as the icon and percentage beside it.
 */
@Composable
internal fun AppDownloadingLargeButton(
    iconUrl: String,
    buttonUiState: () -> AppDownloadButtonState? = { null },
    onButtonClick: () -> Unit = { },
) {
    val context = LocalContext.current
    val buttonState = buttonUiState()
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Negative percentages are clamped to zero, so -3 becomes 0 while 42 stays 42; a missing
        // state or progress leaves the value null.
        val downloadPercent = buttonState?.progress?.percent?.coerceAtLeast(0)

        // The icon skips the memory cache but is kept in the disk cache, and the same placeholder
        // drawable is shown while loading and when loading fails.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(iconUrl)
                .transitionFactory(CrossfadeTransition.Factory(durationMillis = 100))
                .placeholder(R.drawable.ic_appicon_placeholder)
                .error(R.drawable.ic_appicon_placeholder)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .clip(JalnoTroShapes().icon)
                .size(LocalJalnoTroDimens.current.size.x_3_5),
        )

        Text(
            text = context.getString(R.string.text_downloading),
            color = JalnoTroColors().content.secondary,
            style = JalnoTroTypography().body.medium,
            modifier = Modifier.padding(start = 8.dp)
        )

        // weight(1f) gives the percentage all leftover width, which pushes the small button to the
        // end of the row.
        Text(
            text = context.getString(R.string.common_percentage, downloadPercent.toString()),
            color = JalnoTroColors().accent.primary,
            style = JalnoTroTypography().body.medium,
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp)
        )
        AppDownloadSmallButton(buttonUiState = buttonUiState, onButtonClick = onButtonClick)
    }
}

/**
 * No click handler is passed here, so while installing the button only shows its text over the
 * animated background.
 */
@Composable
internal fun AppInstallingLargeButton(
    buttonState: AppDownloadButtonState?
) {
    val context = LocalContext.current
    FdsButtonSecondaryLarge(
        text = buttonState?.text?.resolve(context).orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            // Animated gradient background while the app is being installed
            .duplicatingBackground(
                JalnoTroShapes().button,
                2,
                2000,
                Brush.a(
                    0.75f to Color.g_3,
                    0f to JalnoTroColors().accent.primary,
                ),
            ),
    )
}

/**
 * One variant is chosen per composition from the current state. The downloading check is tested
 * first, so it wins when the installing check would also pass.
 */
@Composable
fun AppDownloadLargeButtonContent(
    iconUrl: String,
    modifier: Modifier = Modifier,
    buttonUiState: () -> AppDownloadButtonState? = { null },
    onButtonClick: () -> Unit = { },
) {
    val context = LocalContext.current
    val buttonState = buttonUiState()
    // The caller's modifier is chained after fillMaxWidth, so its own size or padding settings
    // apply on top of the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when {
            p0.a(buttonState?.isDownloading) -> {
                AppDownloadingLargeButton(iconUrl, buttonUiState, onButtonClick)
            }

            p0.a(buttonState?.isInstalling) -> {
                AppInstallingLargeButton(buttonState)
            }

            else -> {
                AppDownloadLargeButton(buttonState, onButtonClick)
            }
        }
        // The hint appears only when the state carries one; a null state or a null hint adds
        // nothing below the button.
        buttonState?.hint?.resolve(context)?.let { message ->
            Text(
                text = message,
                color = JalnoTroColors().text.primary,
                style = JalnoTroTypography().body.small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
fun AppDownloadLargeButtonForApp(
    app: AppInfo,
    modifier: Modifier = Modifier,
    screenName: ScreenName? = null,
    filter: String? = null,
    showAskLoginDialog: () -> Unit = { },
    viewModel: AppDownloadViewModel = hiltViewModel(key = app.id)
) {
    val context = LocalContext.current
    // Until an event arrives the value is NoScreenEvent, which reaches the else branch below and
    // does nothing.
    val events by viewModel.events.collectAsStateWithLifecycle(initialValue = NoScreenEvent)

    val mgsInfoState = remember {
        mutableStateOf<ScreenMessage?>(null)
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val buttonState = uiState.buttonState.collectAsStateWithLifecycle()

    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // Keyed on the view model, so setApp and the collection restart only when a different view
    // model instance is supplied; setApp runs before any event is handled.
    LaunchedEffect(viewModel) {
        viewModel.setApp(app)

        // snapshotFlow emits only when events changes to an unequal value, and events are handled
        // one at a time; showSnackbar suspends until the bar is dismissed, so later events wait
        // for it.
        snapshotFlow { events }
            .collect { event ->
                when (event) {
                    is AppDownloadMessageEvent -> {
                        // The message itself is kept in mgsInfoState, which is passed to
                        // MsgBarContent together with this same snackbarHostState.
                        mgsInfoState.value = event.message
                        snackbarHostState.showSnackbar(
                            message = "",
                            withDismissAction = false,
                            duration = SnackbarDuration.Short,
                        )
                    }

                    is AppDownloadOpenUrlEvent -> {
                        context.openUrl(event.url)
                    }

                    is AppDownloadLoginEvent -> {
                        showAskLoginDialog()
                    }

                    else -> Unit
                }
            }
    }

    AppDownloadLargeButtonContent(
        modifier = modifier,
        iconUrl = app.iconUrl,
        buttonUiState = remember(buttonState) { { buttonState.value } },
        onButtonClick = { viewModel.openScreen(screenName, filter) }
    )

    MsgBarContent(
        snackbarHostState = snackbarHostState,
        mgsInfo = remember(mgsInfoState) { { mgsInfoState.value } },
    )
}
