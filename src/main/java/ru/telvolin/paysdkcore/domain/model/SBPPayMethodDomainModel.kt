package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo

/**
 * Информация о способе оплаты через СБП.
 */
class SBPPayMethodDomainModel(
    val isLoyaltyAvailable: Boolean,
    val isAutoPaymentAvailable: Boolean,
    val isFiscalDeliveryAvailable: Boolean,
    val order: Int,
    val paymentMandatoryInfo: PaymentMandatoryInfo?,
    val isSbpTokenAvailable: Boolean?
) : Serializable {

    /**
     * Счет на оплату
     */
    var invoiceCreate: InvoiceCreateInfo? = null
}
