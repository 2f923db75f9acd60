/*
 * Turns a created invoice into a bank start action that opens the invoice's payment page URL. It
 * keeps the bank info and web URL from the earlier action when one was given, then publishes the
 * action and starts it.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo

internal class InvoiceCreateObserver(
    private val viewModel: SBPStatusPayFragmentViewModelImpl,
    private val bankStartAction: BankStartAction?
) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // A null or any value that is not an InvoiceCreateInfo makes this cast throw.
        val it = p0 as InvoiceCreateInfo
        val scenario = viewModel.paymentScenarioUseCase
        val startAction = BankStartAction(
            it.paymentPageUrl,
            bankInfo = bankStartAction?.bankInfo,
            bankWebUrl = bankStartAction?.bankWebUrl
        )
        viewModel.bankStartActionEvent.value = startAction
        scenario.startBankAction(startAction)
    }
}
