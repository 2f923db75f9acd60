package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

/**
 * Модель с параметрами запуска процессинга в paySDK
 */
data class InternalInitOptions(
    val choosePaymentToolsOptions: PaymentToolsOptions? = null,
    val sessionId: String? = null
) : Serializable
