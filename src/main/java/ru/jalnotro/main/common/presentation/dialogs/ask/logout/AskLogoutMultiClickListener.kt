/*
 * Routes one click by the integer action to one of three target types. Action 0 casts target to
 * AskLogoutDialog and calls p() on its NavController. Action 1 casts it to
 * PaySdkUIKitEditTextDateInputView and invokes F when F is not null. Any other value casts it to
 * MediaPlayerAdapter and calls play() on h, seeking to 0 first when playbackState is 4.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextDateInputView
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter

class AskLogoutMultiClickListener(
    target: Any,
    action: Int,
) : View.OnClickListener {

    val action: Int = action
    val target: Any = target

    override fun onClick(v: View?) {
        // A target that does not match its action fails the cast with ClassCastException at click
        // time, for example action 2 with an AskLogoutDialog target.
        when (action) {
            0 -> {
                with(target as AskLogoutDialog) {
                    removeDialog()
                }
            }
            1 -> {
                with(target as PaySdkUIKitEditTextDateInputView) {
                    removeDialog()
                }
            }
            else -> {
                with(target as MediaPlayerAdapter) {
                    h.apply {
                        if (playbackState == 4) {
                            seekTo(0)
                        }
                        play()
                    }
                }
            }
        }
    }

    private fun AskLogoutDialog.removeDialog() {
        val navController = findNavController()
        navController.p()
    }

    private fun PaySdkUIKitEditTextDateInputView.removeDialog() {
        F?.invoke()
    }

}
