package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

/**
 * Страница Promised Payment
 * @property url URL адрес Promised Payment
 */
public class PromisedPaymentExternalPay(
    public val url: String?,
) : Serializable
