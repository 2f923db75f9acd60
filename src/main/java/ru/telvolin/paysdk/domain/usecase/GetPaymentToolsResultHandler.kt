/*
 * Turns the payment methods held in a SimplePaymentMethods into selectable PaymentMethodTool
 * entries and appends them to its own tool list. SBP and new-card tools come from the loaded
 * methods. A promised-payment tool is added only when the use case's shared selection holds refill
 * options that allow it. The list is then sorted and the use case picks a default from it, so
 * selectDefaultTool sees the final order. The same instance is changed in place and returned.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

internal class GetPaymentToolsResultHandler(

    private val useCase: PaymentToolsUseCaseImpl

) : (SimplePaymentMethods) -> SimplePaymentMethods {

    override fun invoke(p1: SimplePaymentMethods): SimplePaymentMethods {

        // Existing entries in paymentTools are kept and new tools are appended, so running this
        // twice on one instance adds the tools twice.
        p1.paymentMethods?.apply {

            sbp?.apply {

                p1.paymentTools.add(

                    PaymentMethodTool(
                        selectedPaymentToolType = PaymentMethodType.SBP,
                        sbpPayMethod = this,
                        isLoyaltyAvailable = isLoyaltyAvailable,
                        isAutoPaymentAvailable = isAutoPaymentAvailable,
                        isSbpTokenAvailable = isSbpTokenAvailable,
                        order = order,
                        paymentToolComplexType = PaymentToolComplexType.SBP,
                        selectedPaymentToolTypeRawValue = PaymentToolComplexType.SBP.type,
                        paymentMandatoryInfo = paymentMandatoryInfo,
                        isFiscalDeliveryAvailable = isFiscalDeliveryAvailable
                    )
                )
            }

            // A present card method yields a NEW_CARD tool; unlike the SBP tool, it carries no
            // method object and no SBP-token flag.
            card?.apply {

                p1.paymentTools.add(

                    PaymentMethodTool(
                        selectedPaymentToolType = PaymentMethodType.NEW_CARD,
                        isLoyaltyAvailable = isLoyaltyAvailable,
                        isAutoPaymentAvailable = isAutoPaymentAvailable,
                        paymentMandatoryInfo = paymentMandatoryInfo,
                        order = order,
                        paymentToolComplexType = PaymentToolComplexType.NEW_CARD,
                        selectedPaymentToolTypeRawValue = PaymentToolComplexType.NEW_CARD.type,
                        isFiscalDeliveryAvailable = isFiscalDeliveryAvailable
                    )
                )
            }

        }

        // The pms label lets the inner check read canOpenPromisedPayment from the refill options
        // rather than from the nested receivers. If the refill options, the payment methods or
        // promisedPayment is null, no promised tool is added.
        useCase.shareDataRepository.selection.refillOptions?.apply pms@ {

            p1.paymentMethods?.apply {

                promisedPayment?.apply {

                    // Both conditions must hold. Because externalPay is already checked here,
                    // refillOptionsPromisedPayment below is always true.
                    if (this@pms.canOpenPromisedPayment && externalPay != null) {

                        p1.paymentTools.add(

                            PaymentMethodTool(
                                selectedPaymentToolType = PaymentMethodType.PROMISED_PAYMENT,
                                promisedTitle = title,
                                promisedSubtitle = subtitle,
                                imageUrl = imageUrl,
                                isLoyaltyAvailable = isLoyaltyAvailable,
                                order = order,
                                promisedToolTipText = toolTipText,
                                paymentToolComplexType = PaymentToolComplexType.PROMISED_PAYMENT,
                                selectedPaymentToolTypeRawValue = PaymentToolComplexType.PROMISED_PAYMENT.type,
                                isFiscalDeliveryAvailable = isFiscalDeliveryAvailable,
                                refillOptionsPromisedPayment = externalPay != null
                            )
                        )
                    }
                }
            }
        }

        // The list is reordered with PaymentToolComparator only when it holds at least two tools;
        // with zero or one it stays as built.
        if (p1.paymentTools.size > 1) {
            p1.paymentTools.sortWith(PaymentToolComparator())
        }

        useCase.selectDefaultTool(p1)

        return p1
    }

}
