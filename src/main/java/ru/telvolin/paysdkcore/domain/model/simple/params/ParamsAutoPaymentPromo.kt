/*
 * Promo with a required title and an optional reference.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class ParamsAutoPaymentPromo(
    val title: String,
    val reference: ParamsAutoPaymentPromoReference?
) : Serializable
