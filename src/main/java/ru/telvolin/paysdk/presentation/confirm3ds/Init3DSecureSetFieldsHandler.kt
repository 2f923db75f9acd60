/*
 * Passes the fields map straight to the view model's setFields; nothing is stored here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setFields(it)
internal class Init3DSecureSetFieldsHandler(
    private val fragment: Confirm3DSFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(fields: Map<String, String>) {
        fragment.viewModel.setFields(fields)
    }
}
