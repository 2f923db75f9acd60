package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

/**
 * Список доступных способов оплаты
 */
public class PaymentMethodsDomainModel(
    public val card: CardMethodDomainModel?,
    public val sbp: SBPPayMethodDomainModel?,
    public val promisedPayment: PromisedPaymentMethodDomainModel?,
) : Serializable
