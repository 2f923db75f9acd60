/*
 * Passes the headers map straight to the view model's setHeaders; nothing is stored here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setHeaders(it)
internal class Init3DSecureSetHeadersHandler(
    private val fragment: Confirm3DSFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(headers: Map<String, String>) {
        fragment.viewModel.setHeaders(headers)
    }
}
