/*
 * Click handler whose action depends on type: 0 starts login in AskLoginDialog, 1 toggles the
 * VideosFragment volume, 2 starts an NFC scan, and any other value shows an info tooltip for an
 * amount input view. The target is cast to the class for its type, so a mismatch throws
 * ClassCastException.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import android.view.View
import app.cardscan.ScanNfcFragment
import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.wave.videos.presentation.VideosFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.granat.tooltip.MtsPaySdkUiKitTooltipGravity
import ru.telvolin.paysdkuikit.granat.tooltip.PopupTooltip
import video.VideoVolumeState

class LoginClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // AskLoginDialog
            0 -> {
                with(target as AskLoginDialog) {
                    viewModel.onLoginClick()
                }
            }

            // VideosFragment: switches between muted and the default volume
            1 -> {
                with(target as VideosFragment) {
                    val viewModel = stateViewModel
                    // update swaps the state atomically; for example, volume 0 becomes
                    // defaultVolume, and volume 0.5 becomes 0.
                    viewModel.volumeState.update { state ->
                        VideoVolumeState(if (state.volume == 0f) viewModel.defaultVolume else 0f)
                    }
                }
            }

            // ScanNfcFragment
            2 -> {
                with(target as ScanNfcFragment) {
                    viewModel.startScan()
                }
            }

            // PaySdkUIKitEditTextAmountInputView
            else -> {
                with(target as PaySdkUIKitEditTextAmountInputView) {
                    // Nothing is shown when infoTooltipText is null; otherwise the tooltip is
                    // anchored on helpImageView with BOTTOM gravity.
                    infoTooltipText?.also { tooltipText ->
                        val config = PopupTooltip.TooltipConfig(helpImageView)
                        config.text = tooltipText
                        config.gravity = MtsPaySdkUiKitTooltipGravity.BOTTOM
                        PopupTooltip(config).show()
                    }
                }
            }
        }
    }
}
