/*
 * One click listener serves two screens, chosen by type. Type 0 forwards to the dialog's
 * onDeleteClick, and any other value toggles video playback. The fragment must match the type, or
 * the cast throws ClassCastException.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.view.View

import androidx.fragment.app.Fragment

import ru.jalnotro.R
import ru.jalnotro.main.feature.wave.video.presentation.VideoFragment

import app.util.isNotFalse

class FragmentClickListener(
    private val fragment: Fragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (fragment as AskDeleteUpdateDialog).viewModel.onDeleteClick()
            }

            else -> {
                // Toggles video playback and briefly shows the play/pause icon
                val videoFragment = fragment as VideoFragment
                val isPlaying = videoFragment.player?.isPlaying()
                // The new playback flag is the negation of isNotFalse on the player's state, which
                // is null when the player is absent.
                val shouldPlay = !isPlaying.isNotFalse()
                // Playback is not changed here; only the wanted state is written under
                // saved.playback.
                videoFragment.viewModel.savedStateHandle["saved.playback"] = shouldPlay
                // Cancelling skips the earlier fade's end action, so a quick second tap is not
                // hidden by the first one.
                videoFragment.playbackIconAnimator?.cancel()
                val icon = videoFragment.binding?.badgeView
                // When the binding is gone, no icon is shown, but the saved flag is still written.
                if (icon != null) {
                    icon.visibility = View.VISIBLE
                    icon.alpha = 1.0f
                    icon.setImageResource(if (shouldPlay) R.drawable.ic_video_play else R.drawable.ic_video_pause)
                    // The icon stays fully visible for 2000 ms, then fades over 300 ms and is
                    // hidden at about 2300 ms. It is stored so the next tap can cancel it.
                    videoFragment.playbackIconAnimator = icon.animate()
                        .setStartDelay(2000L)
                        .alpha(0.0f)
                        .setDuration(300L)
                        .withEndAction { icon.visibility = View.GONE }
                    videoFragment.playbackIconAnimator?.start()
                }
            }
        }
    }
}
