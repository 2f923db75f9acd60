/*
 * Passes the params map straight to the view model's setParams; nothing is stored here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setParams(it)
internal class Init3DSecureSetParamsHandler(
    private val fragment: Confirm3DSFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(params: Map<String, String>) {
        fragment.viewModel.setParams(params)
    }
}
