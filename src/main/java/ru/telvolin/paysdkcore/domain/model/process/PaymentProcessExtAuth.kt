package ru.telvolin.paysdkcore.domain.model.process

/**
 * External Authorization data
 * @property authUrl URL for the external authorization.
 */
public class PaymentProcessExtAuth(
    /**
     * URL for the external authorization.
     */
    public val authUrl: String
) : PaymentProcessConfirmInfo()
