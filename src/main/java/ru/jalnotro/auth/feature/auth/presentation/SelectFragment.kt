/*
 * This fragment shows the account-selection bottom dialog and routes its callbacks into the
 * activity-scoped AuthViewModel. onCreate installs AuthFragmentFactory on the child manager so a
 * restored dialog can be rebuilt with SSOSettings. onViewCreated records the init values, reuses
 * or shows the dialog by tag, and attaches a new listener. The listener turns add-account, cancel
 * and token-validation callbacks into AuthEvents, and passes success results to the view model.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import javax.inject.Provider
import mm.ErrorLogger
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog
import ru.telvolin.sso.view.bottomdialog.BaseAccountDialogListener
import app.domain.price.setValue

class SelectFragment : BaseAuthFragment() {

    companion object {
        private const val TAG = "AUTH"
        private const val DIALOG_TAG = "ru.jalnotro.auth.feature.auth.presentation.AUTH"
    }

    private val viewModel: AuthViewModel by activityViewModels()

    @Inject
    lateinit var identityTokenRepository: Provider<IdentityTokenRepository>
    @Inject
    lateinit var ssoSettings: SSOSettings
    @Inject
    lateinit var logError: ErrorLogger

    private var accountsDialog: AccountsBottomDialog? = null

    private class SelectAccountDialogListener(
        private val fragment: SelectFragment,
        accountsRepository: IdentityTokenRepository,
    ) : BaseAccountDialogListener(accountsRepository) {
        /**
         * This is set before the dialog is dismissed in onAddAccount, so a later onCancel does not
         * post Finish while the flow moves to the auth screen.
         */
        var accountAdded = false

        override fun onAddAccount(msisdn: String?) {
            accountAdded = true

            fragment.accountsDialog?.dismiss()
            fragment.viewModel.events.setValue(AuthEvent.ShowAuthScreen(true, msisdn))
        }

        override fun onAuthSuccess(authResult: AuthResult) {
            // The result is forwarded together with the state taken from ssoSettings.
            fragment.viewModel.onAuthResult(authResult, fragment.ssoSettings.state, false)
        }

        override fun onCancel() {
            if (!accountAdded) {
                fragment.viewModel.events.setValue(AuthEvent.Finish)
            }
        }

        override fun onError(t: Throwable) {
            fragment.logError.log("Failed to select an account", TAG, t)

            // Only a token validation error reopens the auth screen, using the msisdn carried by
            // the error. Other errors are just logged.
            if (t is TokenValidationError) {
                fragment.viewModel.events.setValue(AuthEvent.ShowAuthScreen(true, t.msisdn))
            }
        }

        override fun onShowLoginForm(url: String) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because restoring child fragments there uses this
        // factory to rebuild AccountsBottomDialog.
        childFragmentManager.fragmentFactory = AuthFragmentFactory(ssoSettings)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.recordInit(ssoSettings.state, ssoSettings.redirectUrl)

        // After recreation the restored dialog is found by its tag, so a second dialog is not
        // shown on top of it.
        accountsDialog = childFragmentManager.findFragmentByTag(DIALOG_TAG) as? AccountsBottomDialog
        if (accountsDialog == null) {
            accountsDialog = AccountsBottomDialog(ssoSettings).apply {
                show(this@SelectFragment.childFragmentManager, DIALOG_TAG)
            }
        }

        accountsDialog?.expandBottomSheetOnStart()
        // A new listener is attached each time the view is created, so callbacks always reach the
        // current fragment instance.
        accountsDialog?.let { dialog ->
            dialog.setListener(
                SelectAccountDialogListener(
                    this@SelectFragment,
                    identityTokenRepository.get()
                )
            )
        }
    }
}
