/*
 * Holds optional minimum and maximum amounts; either bound may be null.
 */
package ru.telvolin.paysdkcore.domain.model.simple.sevices

import java.io.Serializable
import java.math.BigDecimal

class ServiceAmountLimit(
    val min: BigDecimal?,
    val max: BigDecimal?,
) : Serializable
