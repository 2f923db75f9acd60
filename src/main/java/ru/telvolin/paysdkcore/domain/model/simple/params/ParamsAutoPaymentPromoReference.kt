/*
 * Reference pairing display text with an external URL; both are required.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class ParamsAutoPaymentPromoReference(
    val text: String,
    val extUrl: String
) : Serializable
