/*
 * Builds a payment method list that holds a single SBP tool and stores it in the repository's
 * session state. It also makes sure a current payment tool is set, and returns the built list. An
 * existing current tool is kept. Otherwise the first tool flagged as selected becomes current. If
 * no tool is flagged, the first tool is flagged and used.
 */
package ru.telvolin.paysdk.presentation.pay.lewis.usecase

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

internal class PaymentToolsLambda(private val outer: LewisPaymentToolsUseCaseImpl) : Function1<Unit, SimplePaymentMethods> {
    override fun invoke(unit: Unit): SimplePaymentMethods {
        val simpleMethodsResponse = SimplePaymentMethods(
            mutableListOf(
                PaymentMethodTool(
                    type = PaymentMethodType.SBP,
                    complex = PaymentToolComplexType.SBP,
                    logo = PaymentToolComplexType.SBP.value
                )
            ),
            null
        )
        simpleMethodsResponse.methods?.let {
            // The list built above has one entry, so the comparator sort is skipped here; it runs
            // only when there are two or more tools.
            if (it.size > 1) {
                it.sortWith(PaymentMethodToolComparator())
            }
        }
        outer.repository.sessionState.paymentTools.paymentMethods = simpleMethodsResponse
        outer.repository.sessionState.paymentTools.let { paymentTools ->
            if (paymentTools.currentPaymentTool == null) {
                // This replaces the whole stored method list, but the current tool is left alone
                // when it is already non-null, even if it is not in the new list.
                paymentTools.currentPaymentTool = paymentTools.paymentMethods?.methods?.firstOrNull { it.isSelected }
                if (paymentTools.currentPaymentTool == null) {
                    // Fallback when nothing is flagged: the first tool gets isSelected set, so its
                    // flag and the current tool stay in agreement; an empty list leaves the
                    // current tool null.
                    paymentTools.paymentMethods?.methods?.firstOrNull()?.let {
                        it.isSelected = true
                        paymentTools.currentPaymentTool = it
                    }
                }
            }
        }
        return simpleMethodsResponse
    }
}
