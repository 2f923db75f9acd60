/*
 * Carries loyalty data: a title, a registration flag and optional details, all private.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable

class PaymentInfoLoyalty(
    private val title: String?,
    private val isUserRegistered: Boolean,
    private val info: PaymentInfoLoyaltyInfo?,
) : Serializable
