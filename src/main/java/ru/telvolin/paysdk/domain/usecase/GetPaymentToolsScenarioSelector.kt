/*
 * Chooses where payment-tools data comes from, based on the payment scenario. REFILL asks the core
 * repository to load tools for the current session, service and selected tool. CARD_REGISTER and
 * REFILL_LEWIS build fixed SimplePaymentMethods values. MINI_WIDGET and every other scenario read
 * data already held in the shared repository. Each result is passed through f_2.g, except in
 * REFILL, which returns the repository call's e() result directly.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.CardMethodDomainModel
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodsDomainModel
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import io.reactivex.Observable as f_2

internal class GetPaymentToolsScenarioSelector(

    private val useCase: PaymentToolsUseCaseImpl

) : (PaymentScenarioType) -> Any {

    override fun invoke(paymentScenarioType: PaymentScenarioType): Any {

        return when (paymentScenarioType) {

            // serviceId falls back to orEmpty() when no service params are set; toolType and
            // toolId are null when no tool is selected.
            PaymentScenarioType.REFILL -> {

                // The repository result is returned as is, without wrapping
                return useCase.paySdkCoreRepository.loadPaymentTools(

                    sessionId = useCase.shareDataRepository.sessionId,
                    serviceId = useCase.shareDataRepository.toolsFlowState.serviceParams?.id.orEmpty(),
                    toolType = useCase.shareDataRepository.selection.selectedTool?.selectedPaymentToolType?.type,
                    toolId = useCase.shareDataRepository.selection.selectedTool?.selectedPaymentToolId
                )
                    .e()
            }

            // This branch and the else branch yield a value instead of returning, so they reach
            // the !! below, and a null there throws NullPointerException instead of being passed
            // on.
            PaymentScenarioType.MINI_WIDGET -> {

                useCase.shareDataRepository.presentation.paymentToolsOptions?.paymentMethods
            }

            // This builds an empty tool list plus a card method model whose flags are all false,
            // with zero and null as its last two arguments, and no other methods.
            PaymentScenarioType.CARD_REGISTER -> {

                return f_2.g(

                    SimplePaymentMethods(
                        paymentTools = mutableListOf(),
                        paymentMethods = PaymentMethodsDomainModel(
                            CardMethodDomainModel(false, false, false, false, false, 0, null),
                            null,
                            null
                        )
                    )
                )
            }

            // A single SBP tool is prebuilt here and paymentMethods is left null.
            PaymentScenarioType.REFILL_LEWIS -> {

                return f_2.g(

                    SimplePaymentMethods(
                        paymentTools = mutableListOf(

                            PaymentMethodTool(
                                selectedPaymentToolType = PaymentMethodType.SBP,
                                paymentToolComplexType = PaymentToolComplexType.SBP,
                                selectedPaymentToolTypeRawValue = PaymentToolComplexType.SBP.type
                            )
                        ),
                        paymentMethods = null
                    )
                )
            }

            else -> { useCase.shareDataRepository.toolsFlowState.paymentInfo?.simplePaymentMethods }
        }!!
        .let { f_2.g(it) }
    }

}
