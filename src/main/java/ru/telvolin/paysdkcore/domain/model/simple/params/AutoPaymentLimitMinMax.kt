package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable
import java.math.BigDecimal

class AutoPaymentLimitMinMax(
    val min: BigDecimal,
    val max: BigDecimal,
) : Serializable
