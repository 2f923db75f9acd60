/*
 * Serializable pair of a payment page URL and a qrcId value.
 */
package ru.telvolin.paysdkcore.domain.model.invoice.create

import java.io.Serializable

public class InvoiceCreateInfo(
    public val paymentPageUrl: String,

    public val qrcId: String
) : Serializable
