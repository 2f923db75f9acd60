/*
 * Bundles the payment methods with the current tool, its selected list position and optional
 * bank-start, scanned-card and card-info data as one Serializable screen state.
 */
package ru.telvolin.paysdk.presentation.model.internal.screens

import java.io.Serializable
import ru.telvolin.paysdk.presentation.model.internal.ScanCardData
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

/**
 * Only paymentMethods lacks a default; position starts at 0, the rest at null.
 */
data class PaymentToolsFlowData(
    val paymentMethods: SimplePaymentMethods,
    val currentPaymentTool: PaymentMethodTool? = null,
    val lastSelectedPositionPaymentTool: Int = 0,
    val bankStartAction: BankStartAction? = null,
    val emvCardData: ScanCardData? = null,
    val cardInfo: CardInfo? = null
) : Serializable
