/*
 * Top-level params whose autoPayment section defaults to null when omitted.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class Params(
    val autoPayment: ParamsAutoPayment? = null
) : Serializable
