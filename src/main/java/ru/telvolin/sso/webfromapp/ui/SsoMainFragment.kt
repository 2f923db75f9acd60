/*
 * Fragment that, once its view is created, reads the stored accounts and picks one route: ask the
 * host activity to close, start adding an account, or show a bottom sheet listing the accounts.
 * The host context must implement WebFromAppDependencies. onAttach captures it, and both
 * onViewCreated and the dialog listener read it later. The listener forwards each dialog event to
 * the host's callbacks, and hides the sheet first for add-account and auth success.
 */
package ru.telvolin.sso.webfromapp.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import ru.telvolin.sso.R
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.view.bottomdialog.AccountDialogListener
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog

class SsoMainFragment : Fragment(R.layout.sdk_sso_fragment_main) {

    private var accountsDialog: AccountsBottomDialog? = null
    private lateinit var sdkssoDeps: WebFromAppDependencies
    private lateinit var progressBar: ProgressBar

    /**
     * Evaluated once, on first access. A missing arguments bundle or key yields false.
     */
    private val isBackPressed by lazy { arguments?.getBoolean("arg_is_back_pressed", false) ?: false }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement WebFromAppDependencies. This
        // must run before onViewCreated reads sdkssoDeps.
        sdkssoDeps = (context as WebFromAppDependencies)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.requireViewById(R.id.progress)
        progressBar.visibility = View.VISIBLE

        val accounts = sdkssoDeps.identityTokenRepository.getAccounts()
        // With no accounts, a back press closes the activity, and only when it is an
        // SSOWebViaAppActivity. Otherwise add-account starts with no contact phone.
        if (accounts.isEmpty() && isBackPressed) {
            (activity as? SSOWebViaAppActivity)?.closeActivity()
        } else if (accounts.isEmpty()) {
            sdkssoDeps.accountDialogCallbacks.onAddAccount(null)
        } else {
            // A dialog left from an earlier view creation is hidden and then reused rather than
            // recreated.
            accountsDialog?.hide()
            if (accountsDialog == null) {
                accountsDialog = AccountsBottomDialog(sdkssoDeps.settings)
            }
            accountsDialog?.let {
                it.setListener(accountDialogListener)
                it.show(parentFragmentManager)
            }
        }

        // Every branch falls through to here, so the spinner is reset before returning.
        progressBar.visibility = View.GONE
    }

    // onHide and onShowLoginForm keep the interface's default behaviour
    private val accountDialogListener = object : AccountDialogListener {
        override fun onAccountRemoved(accounts: List<SSOAccount>) {
            sdkssoDeps.accountDialogCallbacks.onAccountRemoved(accounts)
        }

        // The sheet is hidden before the host takes over the add-account flow.
        override fun onAddAccount(contactPhone: String?) {
            accountsDialog?.hide()
            sdkssoDeps.accountDialogCallbacks.onAddAccount(contactPhone)
        }

        override fun onAuthSuccess(authResult: AuthResult) {
            accountsDialog?.hide()
            sdkssoDeps.accountDialogCallbacks.onAuthSuccess(authResult)
        }

        override fun onCancel() {
            sdkssoDeps.accountDialogCallbacks.onCancel()
        }

        override fun onError(throwable: Throwable) {
            sdkssoDeps.accountDialogCallbacks.onError(throwable)
        }
    }
}
