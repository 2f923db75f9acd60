package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

/**
 * Параметры для отображения доступных способов оплаты для выбора пользователем
 */
data class PaymentToolsOptions(
    var paymentMethods: SimplePaymentMethods
) : Serializable
