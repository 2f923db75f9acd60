/*
 * 3DS2 confirmation variant; all three fields are nullable, and threeDsServerTransId is private.
 */
package ru.telvolin.paysdkcore.domain.model.process

public class PaymentProcessCard3DS2(
    private val threeDsServerTransId: String?,

    public val threeDsMethodUrl: String?,

    public val threeDsMethodData: String?
) : PaymentProcessConfirmInfo()
