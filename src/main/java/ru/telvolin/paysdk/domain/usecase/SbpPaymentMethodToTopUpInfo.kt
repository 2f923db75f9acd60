/*
 * Turns a params response into a Single of the given TopUpLewisInfo with an SBP payment method
 * tool set. The Params value is only cast, never read, so every Params input gives the same tool.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.simple.params.Params
import io.reactivex.Single

internal class SbpPaymentMethodToTopUpInfo(
    private val topUpLewisInfo: TopUpLewisInfo
) : (Any) -> Any {

    override fun invoke(params: Any): Any {
        params as Params

        // complexTypeStr comes from the same SBP complex type, so both fields stay in step;
        // loyalty, autopayment and fiscal delivery are all marked unavailable.
        val complexType = PaymentToolComplexType.SBP
        return Single.just(
            topUpLewisInfo.copy(
                paymentMethodTool = PaymentMethodTool(
                    cardType = PaymentMethodType.SBP,
                    complexType = complexType,
                    complexTypeStr = complexType.type,
                    isLoyaltyAvailable = false,
                    isAutoPaymentAvailable = false,
                    isFiscalDeliveryAvailable = false,
                    toolTipText = null,
                ),
            ),
        )
    }
}
