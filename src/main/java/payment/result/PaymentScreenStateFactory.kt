/*
 * Turns the pay session's stored state into the model for the payment result screen. A session
 * error is checked before anything else: a fatal error yields an ErrorScreenState, while a
 * non-fatal error, or no error and no success result, yields a PaymentErrorResult with error
 * details. Otherwise a PaymentSuccessResult2 is assembled from shared session data, the chosen
 * payment tool and a banner. The title and subtitle getters pick their text by scenario type and
 * serve both outcomes. Nothing is cached, so each getSource call reads the store afresh.
 */
package payment.result

import app.payment.result.ActionState
import app.payment.result.CashbackInfo
import app.payment.result.ErrorDetailItem
import app.payment.result.ErrorScreenState
import app.payment.result.PaymentErrorResult
import app.payment.result.PaymentResult
import app.payment.result.PaymentSuccessResult2
import app.payment.result.SubscriptionInfo
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import java.text.SimpleDateFormat
import java.util.Date
import pay.presentation.util.getSubscriptionType
import pay.presentation.util.isCustomRefill
import ru.jalnotro.R
import ru.telvolin.paysdk.domain.usecase.BannerUseCase
import ru.telvolin.paysdk.domain.usecase.BannerUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.domain.model.CashbackDirection
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.MINI_WIDGET
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.PAYMENT
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.PAYMENT_TOKEN_CREATE
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.REFILL
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.REFILL_LEWIS
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.SUBSCRIPTION_CREATE
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.SUBSCRIPTION_CREATE_DELAYED
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.SUBSCRIPTION_PAYMENT_TOOL_UPDATE
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.SUBSCRIPTION_RECOVERY
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.UNKNOWN

internal class PaymentScreenStateFactory(
    shareDataRepository: MtsPaySessionState,
    bannerUseCase: BannerUseCaseImpl,
    paymentToolsUseCase: PaymentToolsUseCaseImpl
) : ResultSource {

    /**
     * Each dependency is kept under the interface type of its field, so the factory reaches only
     * members of PaySessionStore, BannerUseCase and ToolsFlowState.
     */
    private val shareDataRepository: PaySessionStore = shareDataRepository
    private val bannerUseCase: BannerUseCase = bannerUseCase
    private val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase

    /**
     * The error branch wins even when a success result is also stored: a non-fatal error with a
     * success result still produces the failure state.
     */
    override fun getSource(): PaymentResult = when {
        shareDataRepository.error != null -> {
            // The non-null assertion rests on the check one line above.
            val error = shareDataRepository.error!!
            when {
                // The buttons are built as if there were no error details, so a fatal error screen
                // never offers COPY_ERROR.
                error.errorIsFatal -> ErrorScreenState(
                    createRepeatButtons(hasErrorDetails = false),
                    shareDataRepository.error
                )

                else -> createFailureState()
            }
        }

        else -> {
            val result = shareDataRepository.sharedData.paymentSuccessResult

            when (result) {
                // With no error and no success result, createFailureState gets a null error, so
                // its details list stays empty and COPY_ERROR is left out.
                null -> createFailureState()
                else -> {
                    // A missing scenario type becomes UNKNOWN, so the scenario-based choices below
                    // fall to their default branches.
                    val scenarioType = shareDataRepository.sharedData.scenarioType ?: UNKNOWN


                    // Buttons keep insertion order, CHECK then the auto-pay button then NEW_PAY,
                    // and unlike createRepeatButtons they are not sorted.
                    val services = ArrayList<ButtonType>()

                    if (shareDataRepository.sharedData.isCheckOnResultAvailable) {
                        services.add(ButtonType.CHECK)
                    }
                    when (scenarioType) {
                        REFILL -> {
                            // An auto-pay button is offered only in REFILL, and only when the
                            // current tool allows auto-payment and the auto-payment params are
                            // non-empty.
                            if (shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.isAutoPaymentAvailable == true &&
                                shareDataRepository.sharedData.availableAutoPayments?.autoPaymentParams.isNullOrEmpty().not()
                            ) {
                                // A REGISTER_ERROR status switches the offer from connecting
                                // auto-payment to the open action.
                                services.add(
                                    if (shareDataRepository.sharedData.availableAutoPayments?.autoPaymentStatus == AutoPaymentStatusType.REGISTER_ERROR)
                                        ButtonType.AUTO_PAY_OPEN_ACTION
                                    else
                                        ButtonType.AUTO_PAY_CONNECT
                                )
                            }

                            // Example: a custom REFILL with no auto-pay and check available ends
                            // with only CHECK.
                            if (!shareDataRepository.sharedData.simpleRefillInit.isCustomRefill()) {
                                services.add(ButtonType.NEW_PAY)
                            }
                        }

                        else -> {}
                    }

                    // Cashback counts only when it is on and its direction is WITHDRAWAL, and a
                    // missing use amount becomes 0. Arguments are positional, so their order must
                    // match the constructor.
                    PaymentSuccessResult2(
                        services,
                        scenarioType,
                        title,
                        subtitle,
                        shareDataRepository.sharedData.amount,
                        CashbackInfo(
                            isCashback = shareDataRepository.sharedData.isCashbackOn && shareDataRepository.sharedData.cashbackDirection == CashbackDirection.WITHDRAWAL,
                            cashbackAmount = shareDataRepository.sharedData.cashBackUseAmount ?: 0
                        ),
                        when (paymentToolsUseCase.paymentTool?.complexType) {
                            // For SBP tools the selected bank name is appended after the tool
                            // title with one space. The tool comes from paymentToolsUseCase here,
                            // while the failure state reads the current tool from
                            // paymentToolsFlowData.
                            PaymentToolComplexType.SBP ->
                                "${paymentToolsUseCase.paymentTool?.displayTitle} ${shareDataRepository.sharedData.selectedBankName}"
                            else -> paymentToolsUseCase.paymentTool?.displayTitle
                        },
                        shareDataRepository.sharedData.paymentInfo?.let { info ->
                            info.subscription?.let { subscription ->
                                SubscriptionInfo(
                                    info.getSubscriptionType(),
                                    subscription
                                )
                            }
                        },
                        when (scenarioType) {
                            // The verify flag is passed only for PAYMENT_TOKEN_CREATE and is null
                            // for every other scenario.
                            PAYMENT_TOKEN_CREATE -> shareDataRepository.sharedData.paymentInfo?.isVerifyPayment
                            else -> null
                        },
                        createAutoPaymentInfo(),
                        result.status,
                        bannerUseCase.getBanner(),
                        shareDataRepository.sharedData.payWithTopUpLewis
                    )
                }
            }
        }
    }

    /**
     * Returns auto-payment info only when isAutoPaymentOn is true; false, null, or no available
     * auto-payments give null.
     */
    private fun createAutoPaymentInfo() = when (shareDataRepository.sharedData.availableAutoPayments?.isAutoPaymentOn) {
        true -> ActionState(
            status = shareDataRepository.sharedData.availableAutoPayments?.autoPaymentStatus,
            autoPaymentId = shareDataRepository.sharedData.autoPaymentId,
        )
        else -> null
    }

    /**
     * Builds the retry, copy and support buttons shared by both error outcomes.
     */
    private fun createRepeatButtons(hasErrorDetails: Boolean): ArrayList<ButtonType> {
        val buttons = ArrayList<ButtonType>()

        // Only MINI_WIDGET drops REPEAT, so a null scenario type still gets it.
        if (shareDataRepository.sharedData.scenarioType != MINI_WIDGET) {
            buttons.add(ButtonType.REPEAT)
        }

        if (hasErrorDetails) {
            buttons.add(ButtonType.COPY_ERROR)
        }

        if (shareDataRepository.initOptions.isSupportAvailable) {
            buttons.add(ButtonType.CALL_SUPPORT)
        }

        // The final order follows ButtonType's declaration order, not the order added. Example: a
        // mini widget with details and support gives COPY_ERROR and CALL_SUPPORT ordered by
        // ordinal.
        if (buttons.size > 1) {
            buttons.sortWith(compareBy<ButtonType> { it.ordinal })
        }

        return buttons
    }

    /**
     * Three details (code, session id and time) are added only when a session error exists, and
     * they are added together.
     */
    private fun createFailureState(): PaymentErrorResult {
        val errorDetails = ArrayList<ErrorDetailItem>()
        shareDataRepository.error?.also { error ->
            errorDetails.add(ErrorDetailItem(R.string.pay_sdk_mts_pay_description_vh_error_code, error.errorCode))
            errorDetails.add(ErrorDetailItem(R.string.pay_sdk_mts_pay_description_vh_error_session_id, shareDataRepository.sessionId))
            // timeError is read as epoch milliseconds and formatted as hours:minutes,
            // day.month.year in the default locale and time zone.
            errorDetails.add(
                ErrorDetailItem(
                    R.string.pay_sdk_mts_pay_description_vh_error_session_date,
                    SimpleDateFormat("HH:mm, dd.MM.yyyy").format(Date(error.timeError)))
            )
        }

        // The current tool title comes from paymentToolsFlowData, not paymentToolsUseCase as in
        // the success path.
        return PaymentErrorResult(
            createRepeatButtons(errorDetails.isNotEmpty()),
            shareDataRepository.sharedData.scenarioType ?: UNKNOWN,
            title,
            subtitle,
            shareDataRepository.sharedData.amount,
            shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.displayTitle,
            shareDataRepository.error,
            errorDetails,
            createAutoPaymentInfo()
        )
    }

    /**
     * REFILL uses the pay details, and payment-like scenarios use the service name. Every other
     * scenario, including REFILL_LEWIS, MINI_WIDGET, UNKNOWN and a null type, gets an empty
     * string.
     */
    private val subtitle: String?
        get() = when (shareDataRepository.sharedData.scenarioType) {
            REFILL -> shareDataRepository.sharedData.payDetails
            PAYMENT, SUBSCRIPTION_PAYMENT_TOOL_UPDATE, SUBSCRIPTION_CREATE, SUBSCRIPTION_CREATE_DELAYED, SUBSCRIPTION_RECOVERY,
            PAYMENT_TOKEN_CREATE -> shareDataRepository.sharedData.paymentInfo?.serviceName
            else -> ""
        }

    /**
     * The same scenario grouping as subtitle applies, except that REFILL_LEWIS gets its own built
     * label.
     */
    private val title: String?
        get() = when (shareDataRepository.sharedData.scenarioType) {
            REFILL -> shareDataRepository.sharedData.servicesParams?.name
            PAYMENT, SUBSCRIPTION_PAYMENT_TOOL_UPDATE, SUBSCRIPTION_CREATE, SUBSCRIPTION_CREATE_DELAYED, SUBSCRIPTION_RECOVERY,
            PAYMENT_TOKEN_CREATE -> shareDataRepository.sharedData.paymentInfo?.merchantName
            REFILL_LEWIS -> {
                // takeLast keeps the last four characters of the masked PAN, or the whole string
                // when it is shorter.
                val mask = shareDataRepository.initOptions.lewisOptions?.maskedPan?.takeLast(4)
                "MIR ··$mask МТС Деньги"
            }
            else -> ""
        }
}
