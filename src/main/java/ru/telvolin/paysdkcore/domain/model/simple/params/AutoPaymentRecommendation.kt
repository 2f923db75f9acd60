/*
 * A checkbox selection flag alongside an optional recommended amount and an optional recommended
 * date.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class AutoPaymentRecommendation(
    val checkboxIsSelected: Boolean,
    val amount: AutoPaymentRecommendationAmount?,
    val date: AutoPaymentRecommendationDate?,
) : Serializable
