/*
 * Wraps a serializable list of service parameter entries as one value.
 */
package ru.telvolin.paysdkcore.domain.model.simple.sevices

import java.io.Serializable

class PaymentSimpleServices(
    val services: List<SimpleServiceParams>
) : Serializable
