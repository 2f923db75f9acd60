/*
 * Serializable record of the chosen payment tool: its required type and an optional identifier.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType

data class MTSPaySelectedPaymentTool(
    val selectedPaymentToolType: PaymentToolComplexType,
    val selectedPaymentToolId: String?) : Serializable
