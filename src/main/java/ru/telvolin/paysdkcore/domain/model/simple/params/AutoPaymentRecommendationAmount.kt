/*
 * Recommended amount as a BigDecimal, with a private nullable hint.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable
import java.math.BigDecimal

class AutoPaymentRecommendationAmount(
    val amount: BigDecimal,
    private val hint: String?
) : Serializable
