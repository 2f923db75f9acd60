/*
 * Keeps the chosen bank next to the invoice request, so the invoice created for it is passed,
 * together with that bank, to the view model's emitBankStartAction. That call builds and emits the
 * bank start action.
 */
package ru.telvolin.paysdk.presentation.sbp.pay

import io.reactivex.functions.Consumer

import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

internal class InvoiceCreateConsumer(

    private val viewModel: SBPPayFragmentViewModelImpl,
    private val bankInfo: SBPBankInfo

) : Consumer<InvoiceCreateInfo> {

    override fun accept(invoiceCreateInfo: InvoiceCreateInfo) =
        viewModel.emitBankStartAction(invoiceCreateInfo, bankInfo)
}
