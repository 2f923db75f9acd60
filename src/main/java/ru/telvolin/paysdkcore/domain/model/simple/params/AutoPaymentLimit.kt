/*
 * Autopayment limits made of an optional balance part and an optional schedule part.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class AutoPaymentLimit(
    val balance: AutoPaymentLimitBalance?,
    val schedule: AutoPaymentLimitSchedule?
) : Serializable
