/*
 * Renders a compact app-download button in two layers. The stateful overload takes an app, gets a
 * Hilt view model keyed by the app's id, starts its job and turns its navigation events into
 * callbacks. It then passes the collected UI state to the stateless overload, which picks the
 * button style, draws a progress border during downloads and shows an optional caption.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.small

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryXs
import com.jalnotro.compose.core.base.buttons.ButtonSecondaryXs
import com.jalnotro.compose.core.modifiers.drawAnimatedBorderByProgress
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize
import com.jalnotro.compose.uikit.buttons.appdownload.model.AppDownloadViewModel
import app.install.state.AppDownloadUiState
import app.install.state.AppNavigationEvent
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.utils.extensions.collectWhenStarted
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.utils.extensions.openApp
import app.util.isNotFalse
import app.util.isTrue

/**
 * Stateless overload: everything it draws comes from the state lambda, the caption and the click
 * callback, so it works without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDownloadSmallButton(
    modifier: Modifier = Modifier,
    buttonUiState: () -> AppDownloadUiState? = { null },
    bottomText: StringValue? = null,
    onClick: () -> Unit = {},
) {
    val buttonState = buttonUiState()
    // Scales the percentage to a fraction for the border, so a progress of 45 becomes 0.45; a
    // missing state or progress gives 0.
    val progress = buttonState?.downloadProgress?.let { it.progress / 100f } ?: 0f
    val context = LocalContext.current

    // The progress border is only drawn while a download is in progress
    val borderByProgress =
        (
            Modifier.drawAnimatedBorderByProgress(progress, currentColors().accent.primary.toArgb().toLong())
                .takeIf { buttonState?.isInProgress.isTrue() } ?: Modifier
        ).width(96.dp)
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Turns off Material's minimum touch-target enforcement so the extra-small buttons keep
        // their own size rather than being padded out.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            val text = buttonState?.text?.resolve(context).orEmpty()
            val isEnabled = buttonState?.isEnabled.isNotFalse()
            // The primary style needs the state to be primary or highlighted and also not in
            // progress, so a primary button that starts downloading switches to the secondary
            // style while its border fills.
            when {
                (buttonState?.isPrimary.isTrue() || buttonState?.isHighlighted.isTrue()) &&
                    buttonState?.isInProgress?.not().isTrue() -> {
                    ButtonPrimaryXs(
                        modifier = borderByProgress,
                        text = text,
                        enabled = isEnabled,
                        onClick = onClick,
                    )
                }
                else -> {
                    ButtonSecondaryXs(
                        modifier = borderByProgress,
                        enabled = isEnabled,
                        text = text,
                        onClick = onClick,
                    )
                }
            }
        }
        // The caption is only added when a bottom text resolves to a value; otherwise the column
        // holds just the button.
        bottomText
            ?.resolve(context)
            ?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = currentColors().text.primary,
                    style = currentTextStyle().other.caption,
                )
            }
    }
}

/**
 * Stateful overload. The view model key is the app id, so each app on the screen gets its own view
 * model within the same store owner.
 */
@Composable
fun AppDownloadSmallButton(
    app: AppInfo,
    modifier: Modifier = Modifier,
    screenName: ScreenName? = null,
    filter: String? = null,
    showAskLoginDialog: (PostLoginAction) -> Unit = {},
    showMsgSnackbar: (StringValuePair) -> Unit = {},
    showAPlusPromo: () -> Unit = {},
    viewModel: AppDownloadViewModel = hiltViewModel(key = app.id),
) {
    // The view model exposes a state that itself holds a flow, so two collections are chained:
    // when the outer state changes, the inner collection follows the new flow.
    val appButtonState by viewModel.state.collectAsStateWithLifecycle()
    val buttonState by appButtonState.stateFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the view model, so the job start and event collection run once per view model and
    // are cancelled when it leaves composition or is replaced.
    LaunchedEffect(viewModel) {
        val buttonSize = DownloadButtonSize.SMALL
        viewModel.startJob(app)

        // Events are collected under the composable's lifecycle owner; event types not listed here
        // are ignored.
        viewModel.actions.asFlow().collectWhenStarted(owner = lifecycleOwner) { event: AppNavigationEvent ->
            when (event) {
                is AppNavigationEvent.OpenApp -> context.openApp(event.packageName)
                AppNavigationEvent.OpenAPlusPage -> showAPlusPromo()
                is AppNavigationEvent.ShowAskLoginDialog -> showAskLoginDialog(event.action)
                is AppNavigationEvent.ShowMsgDialog -> showMsgSnackbar(event.info)
                else -> {
                    /* do nothing */
                }
            }
        }
    }

    // The caption prefers the state's subtitle and falls back to fallbackSubtitle; when both are
    // null no caption is shown.
    AppDownloadSmallButton(
        modifier = modifier,
        buttonUiState = { buttonState },
        bottomText = buttonState?.subtitle ?: buttonState?.fallbackSubtitle,
        onClick = { viewModel.onButtonClicked() },
    )
}

/** The button as it stands for an app not yet downloaded, with no view model behind it. */
@Composable
fun AppDownloadSmallButtonPreview(modifier: Modifier = Modifier) {
    // Fixed state for an app that has not been downloaded: no loader, no progress and the common
    // download label.
    AppDownloadSmallButton(
        modifier = modifier,
        buttonUiState = {
            AppDownloadUiState(
                showLoader = false,
                downloaded = false,
                downloadProgress = null,
                loaderProgressText = null,
                buttonText = StringValue.Res(R.string.common_download),
                detailText = null,
                detailTextColor = R.attr.textColorSecondary,
                hasDownloading = false,
                hasInstalling = false,
                hasInstalled = false,
                hasDiscount = false,
            )
        },
    )
}
