/*
 * Schedule limits hold a single required AutoPaymentLimitMinMax for the amount.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class AutoPaymentLimitSchedule(
    val amount: AutoPaymentLimitMinMax
) : Serializable
