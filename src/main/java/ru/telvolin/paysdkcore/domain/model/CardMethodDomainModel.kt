/*
 * Describes a card payment method's available features, its sort order and optional mandatory
 * info, in serializable form.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

class CardMethodDomainModel(
    private val isNeedSaveCardCheckboxIsShowed: Boolean,
    private val isNeedSaveCardCheckboxIsSelected: Boolean,
    val isLoyaltyAvailable: Boolean,
    val isAutoPaymentAvailable: Boolean,
    val isFiscalDeliveryAvailable: Boolean,
    val order: Int,
    val paymentMandatoryInfo: PaymentMandatoryInfo?,
) : Serializable
