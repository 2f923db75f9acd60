package ru.telvolin.sso.view

import androidx.fragment.app.FragmentManager
import ru.telvolin.sso.view.bottomdialog.AccountDialogListener

/**
 * A sign-in bottom dialog as the SDK drives it: shown on a fragment manager, hidden, and telling
 * its listener what the user did.
 */
interface SSOBottomDialog {
    fun show(fragmentManager: FragmentManager)

    fun hide()

    fun setListener(listener: AccountDialogListener?)
}
