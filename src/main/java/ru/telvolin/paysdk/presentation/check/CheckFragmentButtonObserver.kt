/*
 * Enables the save button only while the observed value is true.
 */
package ru.telvolin.paysdk.presentation.check

internal class CheckFragmentButtonObserver(
    private val fragment: CheckFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.buttonSave.isEnabled = value
    }
}
