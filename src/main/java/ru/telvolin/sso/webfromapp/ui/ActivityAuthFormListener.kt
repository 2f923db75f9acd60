/*
 * Passes auth form outcomes to the activity: success selects the returned account through the view
 * model, and any error closes the activity.
 */
package ru.telvolin.sso.webfromapp.ui

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.network.AuthFormListener

internal class ActivityAuthFormListener(private val activity: SSOWebViaAppActivity) : AuthFormListener {

    override fun onAuthSuccess(result: AuthResult) {
        activity.viewModel.selectAccount(result.account)
    }

    override fun onAuthError(e: Exception) {
        activity.closeActivity()
    }
}
