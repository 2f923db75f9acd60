/*
 * Passes the cookie map straight to the view model's setCookies; nothing is stored here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setCookies(it)
internal class Init3DSecureSetCookiesHandler(
    private val fragment: Confirm3DSFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(cookies: Map<String, String>) {
        fragment.viewModel.setCookies(cookies)
    }
}
