package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

/**
 * Способ оплаты Promised Payment
 * @property externalPay Promised Payment
 */
public class PromisedPaymentMethodDomainModel(
    public val order: Int,
    public val isLoyaltyAvailable: Boolean,
    public val isFiscalDeliveryAvailable: Boolean,
    public val isBnplAvailable: Boolean,
    public val title: String,
    public val subtitle: String?,
    public val toolTipText: String?,
    public val imageUrl: String?,
    public val externalPay: PromisedPaymentExternalPay?,
) : Serializable
