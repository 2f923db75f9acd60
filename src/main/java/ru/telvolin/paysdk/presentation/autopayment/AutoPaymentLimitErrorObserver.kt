/*
 * Copies each Boolean it receives into the balance amount field's limitError flag.
 */
package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentLimitErrorObserver (
    private val fragment: AutoPaymentFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.editTextBalanceAmount.limitError = it
    }
}
