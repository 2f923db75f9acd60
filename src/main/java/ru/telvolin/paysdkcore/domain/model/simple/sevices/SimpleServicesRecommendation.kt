/*
 * Holds an optional recommended amount and hint text; the no-argument constructor leaves both
 * null.
 */
package ru.telvolin.paysdkcore.domain.model.simple.sevices

import java.io.Serializable
import java.math.BigDecimal

class SimpleServicesRecommendation(
    val amount: BigDecimal?,
    val hintAmount: String?,
) : Serializable {

    constructor() : this(null, null)
}
