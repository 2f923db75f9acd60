/*
 * Routes one click by action to one of four target types. Action 0 dismisses an
 * AskPermissionDialog, 1 posts NavigationEvent.OpenSearch to a FeedFragment's
 * feedViewModel.navigationEvents, and 2 flips a PayFragment's checkboxSbpToken. Any other value
 * makes a MediaPlayerAdapter call play() on h. Every branch casts target, so a mismatched target
 * throws ClassCastException on click.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import android.view.View
import app.domain.price.setValue
import app.catalog.order.NavigationEvent
import ru.jalnotro.main.feature.feed.presentation.FeedFragment
import ru.telvolin.paysdk.presentation.pay.PayFragment
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter

class AskPermissionActionClickListener(
    target: Any,
    action: Int,
) : View.OnClickListener {

    val action: Int = action
    val target: Any = target

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(target as AskPermissionDialog) {
                    removeDialog()
                }
            }

            1 -> {
                with(target as FeedFragment) {
                    searchUseEvent()
                }
            }

            2 -> {
                with(target as PayFragment) {
                    signupCheck()
                }
            }

            else -> {
                with(target as MediaPlayerAdapter) {
                    replay()
                }
            }
        }
    }


    private fun AskPermissionDialog.removeDialog() {
        dismiss()
    }

    private fun FeedFragment.searchUseEvent() {
        feedViewModel.navigationEvents.setValue(NavigationEvent.OpenSearch)
    }
    private fun PayFragment.signupCheck() {
        with(checkboxSbpToken) {
            // Each click inverts the state, so two clicks leave the checkbox as it was.
            isChecked = !isChecked
        }
    }
    private fun MediaPlayerAdapter.replay() {
        h.apply {
            // Position is reset to 0 only when playbackState is 4; in any other state play() is
            // called without a seek.
            if (playbackState == 4) {
                seekTo(0)
            }
            play()
        }
    }
    
}
