/*
 * Serializable pair of display text and an external URL.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

class PaymentMandatoryReference(
    val text: String,
    val extUrl: String,
) : Serializable
