package ru.telvolin.paysdk.presentation.sbp.pay

import io.reactivex.functions.Consumer as b_2

import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo

/**
 * Keeps the bank chosen at request time, so the success result starts that bank.
 */
internal class InvoiceCreateConsumer(

    private val viewModel: SBPPayFragmentViewModelImpl,
    private val bankInfo: SBPBankInfo

) : b_2<InvoiceCreateInfo> {

    override fun accept(invoiceCreateInfo: InvoiceCreateInfo) =
        viewModel.emitBankStartAction(invoiceCreateInfo, bankInfo)
}
