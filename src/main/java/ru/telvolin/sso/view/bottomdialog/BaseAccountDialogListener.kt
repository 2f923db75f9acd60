package ru.telvolin.sso.view.bottomdialog

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.data.SSOAccount

/**
 * The accounts dialog's listener with what every host does alike: once the last account is
 * removed, the repository signs out.
 */
abstract class BaseAccountDialogListener(
    private val repository: IdentityTokenRepository,
) : AccountDialogListener {

    override fun onAccountRemoved(accounts: List<SSOAccount>) {
        if (repository.getAccounts().isEmpty()) repository.logout()
    }
}
