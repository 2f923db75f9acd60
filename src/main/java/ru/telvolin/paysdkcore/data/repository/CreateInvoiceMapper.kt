/*
 * Builds InvoiceCreateInfo from the created invoice's payment page info, copying only the payment
 * page URL and the QR code id.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.model.PaymentPageInfo
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo

internal object CreateInvoiceMapper {
    operator fun invoke(info: PaymentPageInfo): InvoiceCreateInfo {
        return InvoiceCreateInfo(
            paymentPageUrl = info.paymentPageUrl,
            qrcId = info.qrcId
        )
    }
}
