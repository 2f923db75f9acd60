/*
 * Passes the URL string to the view model's setUrl unchanged.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setUrl(it)
internal class Init3DSecureSetUrlHandler(
    private val fragment: Confirm3DSFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.viewModel.setUrl(url)
    }
}
