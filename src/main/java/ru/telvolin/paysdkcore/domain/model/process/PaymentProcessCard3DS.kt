/*
 * 3DS confirmation variant carrying the acsUrl, paReq and termUrl strings.
 */
package ru.telvolin.paysdkcore.domain.model.process

public class PaymentProcessCard3DS(
    public val acsUrl: String,
    public val paReq: String,
    public val termUrl: String
) : PaymentProcessConfirmInfo()
