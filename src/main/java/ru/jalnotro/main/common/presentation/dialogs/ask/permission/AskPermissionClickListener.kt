/*
 * Routes one click by action to one of four target types. Action 0 asks the first required
 * requester on an AskPermissionDialog's view model and then dismisses the dialog. Action 1
 * launches the exact-alarm settings request through a RtkWizardFragment's
 * installPermissionLauncher. Action 2 clears a PaySdkUIKitEditTextOTPInputView by setting an empty
 * code, and any other value hands target to MediaPlayerAdapter.a.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import ru.jalnotro.main.feature.rtkwizard.presentation.RtkWizardFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextOTPInputView
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter

class AskPermissionClickListener(
    target: Any,
    action: Int,
) : View.OnClickListener {

    val action: Int = action
    val target: Any = target

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(target as AskPermissionDialog) {
                    allowPermissions()
                    // The dialog is dismissed whether or not any requester was required.
                    removeDialog()
                }
            }

            1 -> {
                with(target as RtkWizardFragment) {
                    goToSettingsExactAlarm()
                }
            }

            2 -> {
                with(target as PaySdkUIKitEditTextOTPInputView) {
                    resetView()
                }
            }
            else -> {
                MediaPlayerAdapter.a(target as MediaPlayerAdapter)
            }
        }
    }

    private fun PaySdkUIKitEditTextOTPInputView.resetView() {
        setCode("")
    }

    private fun AskPermissionDialog.removeDialog() {
        dismiss()
    }

    /**
     * Example: with requesters A (not required), then B and C (both required), only B.request()
     * runs. An empty list, or one where no requester is required, makes no request.
     */
    private fun AskPermissionDialog.allowPermissions() {
        with(viewModel) {
            with(requestSystemPermissionsUseCase) {
                // Only the first permission that still needs a request is asked for
                permissionManager.requesters.firstOrNull { it.isRequired() }?.request()
            }
        }
    }

    private fun RtkWizardFragment.goToSettingsExactAlarm() {
        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from API 31 (S), so below that the click
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            installPermissionLauncher.launch(intent)

        }
    }

}
