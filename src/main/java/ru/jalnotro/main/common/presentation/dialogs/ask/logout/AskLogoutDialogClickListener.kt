/*
 * Sends each click to the dialog's view model by calling onLogoutClick, and does nothing else.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import android.view.View

class AskLogoutDialogClickListener(
    val dialog: AskLogoutDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.viewModel.onLogoutClick()
    }
}
