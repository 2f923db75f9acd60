package ru.telvolin.paysdk.presentation.autopayment.model

import java.io.Serializable
import java.util.Calendar

/**
 * Holder class for auto payment date limits.
 *
 * @param minDate minimal date allowed for auto payments
 */
internal class AutoPaymentDateLimits(
    val minDate: Calendar?
) : Serializable {

    /**
     * Always null and private, so nothing outside this class reads it.
     */
    private val maxDate: Calendar? = null
}
