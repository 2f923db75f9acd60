package ru.jalnotro.main.feature.profile.presentation.adapter

import android.view.View
import ru.telvolin.sso.view.bottomdialog.DeleteAccountDialog

// Shared listener: kind 0 runs a callback, any other kind forwards the click to the SSO dialog.
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 0 needs target to be a no-argument function; any other target makes this cast
            // throw on click.
            0 -> (target as () -> Unit).invoke()
            else -> DeleteAccountDialog.handleViewClick(target as DeleteAccountDialog, view)
        }
    }
}
