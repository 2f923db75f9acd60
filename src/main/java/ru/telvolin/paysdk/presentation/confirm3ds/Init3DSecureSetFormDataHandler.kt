/*
 * Passes the form data map straight to the view model's setFormData; nothing is stored here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setFormData(it)
internal class Init3DSecureSetFormDataHandler(
    private val fragment: Confirm3DSFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        fragment.viewModel.setFormData(data)
    }
}
