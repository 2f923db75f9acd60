/*
 * Static helpers that take an AccountDialogListener; only addAccount calls into it, forwarding
 * value, which defaults to null.
 */
package app.dialog

import ru.telvolin.sso.view.bottomdialog.AccountDialogListener

object AccountDialog {
    @JvmStatic
    fun addAccount(listener: AccountDialogListener, value: String? = null) {
        listener.onAddAccount(
            value
        )
    }

    @JvmStatic
    fun onDismiss(listener: AccountDialogListener) {
        // No-op by default.
    }

    @JvmStatic
    fun openUrl(listener: AccountDialogListener, url: String) {
        // No-op by default.
    }
}
