/*
 * Recommended date kept as a plain string, with a private nullable hint.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class AutoPaymentRecommendationDate(
    val date: String,
    private val hint: String?
) : Serializable
