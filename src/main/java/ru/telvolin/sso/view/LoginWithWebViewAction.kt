/*
 * Packs a web-view login into a no-argument callback that puts the optional hints on the request
 * and then passes it to the form.
 */
package ru.telvolin.sso.view

import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.usecases.HHEParams

internal class LoginWithWebViewAction(
    private val request: AuthRequest,
    private val credentials: HHEParams?,
    private val authForm: SSOAuthForm,
) : () -> Unit {
    override fun invoke() {
        // Null credentials set both hints to null, overwriting any earlier values.
        request.hheHint = credentials?.hheHint
        request.ipTomsHint = credentials?.ipTomsHint
        authForm.loginWithWebView(request)
    }
}
