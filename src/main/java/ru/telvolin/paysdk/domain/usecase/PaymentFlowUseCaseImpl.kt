/*
 * Reads and updates payment-screen state kept in the shared session store: the scenario and widget
 * type, the SBP flow state and the bank start action. It also builds the PaymentItem the screen
 * shows. getPaymentItem picks a PaymentItem subtype by scenarioType and fills its AmountConfig,
 * from buildAmounts or, for REFILL and REFILL_LEWIS, from service params and init options.
 * mapPaymentFlow later rebuilds that item with a new cashback amount through subtractAmount.
 * Nothing is cached: each call reads the store again. isLoading both reads and resets the SBP
 * state, so the order of calls matters.
 */
package ru.telvolin.paysdk.domain.usecase

import java.math.BigDecimal
import java.math.RoundingMode
import app.payment.AmountConfig
import app.payment.PaymentItem
import pay.presentation.util.getSubscriptionType
import pay.presentation.util.replaceSpacesWithNbsp
import pay.presentation.util.toIntegerIfWhole
import ru.telvolin.paysdk.contracts.MTSPayWidgetType
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.pay.model.AmountType
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState
import pay.presentation.util.join

/**
 * Реализация UseCase для работы с состоянием платежного потока
 * @param shareDataRepository репозиторий с данными сессии
 */
internal class PaymentFlowUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
) : PaymentScreenState {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * A null scenario in the session data is reported as UNKNOWN.
     */
    override fun getScenarioType(): PaymentScenarioType =
        shareDataRepository.sharedData.scenarioType ?: PaymentScenarioType.UNKNOWN

    override fun getWidgetType(): MTSPayWidgetType =
        shareDataRepository.miniWidgetInitOptions.widgetType

    // Сбрасывает состояние СБП и сообщает, было ли открыто приложение банка или браузер
    override fun isLoading(): Boolean
        {
            val sbpState = shareDataRepository.sharedData.sbpStateFlow
            // The old state is read before it is overwritten. A second call right after therefore
            // returns false, because the state is then CANCELED, which matches neither open state.
            shareDataRepository.sharedData.sbpStateFlow = SbpStateFlow.CANCELED
            return sbpState == SbpStateFlow.OPEN_APP || sbpState == SbpStateFlow.OPEN_BROWSER
        }

    override fun isCompleted(): Boolean
        = when (shareDataRepository.sharedData.scenarioType) {
            // Only these five scenarios count as completed; any other scenario, or a null one,
            // gives false.
            PaymentScenarioType.SUBSCRIPTION_CREATE,
            PaymentScenarioType.SUBSCRIPTION_CREATE_DELAYED,
            PaymentScenarioType.SUBSCRIPTION_RECOVERY,
            PaymentScenarioType.SUBSCRIPTION_PAYMENT_TOOL_UPDATE,
            PaymentScenarioType.PAYMENT_TOKEN_CREATE,
            -> true

            else -> false
        }

    /**
     * isLoading later reads whatever is stored here and then clears it to CANCELED.
     */
    override fun setSbpState(state: SbpStateFlow) {
        shareDataRepository.sharedData.sbpStateFlow = state
    }

    override fun startBankAction(action: BankStartAction?) {
        shareDataRepository.apply {
            // The action is stored only when paymentToolsFlowData already exists; when it is null
            // the action is dropped and no flow data is created. The copy keeps all the other
            // fields.
            paymentToolsFlowData?.let { data ->
                paymentToolsFlowData = data.copy(
                    bankStartAction = action
                )
            }
        }
    }

    /**
     * Each scenario maps to one PaymentItem subtype. Most subtypes take paymentTitle,
     * buildAmounts() and isRecurring, while the two refill branches build their amounts from
     * service params.
     */
    override fun getPaymentItem(): PaymentItem = when (scenarioType) {
        PaymentScenarioType.SUBSCRIPTION_RECOVERY -> PaymentItem.PaymentInfoItem(
            amountConfig = buildAmounts(),
            paymentInfo = paymentInfo?.subscription,
            selected = isRecurring,
            title = paymentTitle,
        )

        // The mini widget item carries no selected flag, only the title and amounts.
        PaymentScenarioType.MINI_WIDGET -> PaymentItem.CheckedItem(
            title = paymentTitle,
            amountConfig = buildAmounts(),
        )

        PaymentScenarioType.CARD_REGISTER -> PaymentItem.PlainItem(
            amountConfig = buildAmounts(),
            title = paymentTitle,
        )

        PaymentScenarioType.PAYMENT_TOKEN_CREATE -> {
            PaymentItem.OptionItem(
                title = paymentTitle,
                amountConfig = buildAmounts(),
                selected = isRecurring,
            )
        }

        PaymentScenarioType.SUBSCRIPTION_PAYMENT_TOOL_UPDATE -> PaymentItem.InfoItem(
            amountConfig = buildAmounts(),
            paymentInfo = paymentInfo?.subscription,
            selected = isRecurring,
            title = paymentTitle,
        )

        PaymentScenarioType.SUBSCRIPTION_CREATE,
        PaymentScenarioType.SUBSCRIPTION_CREATE_DELAYED -> {
            // These scenarios need paymentInfo to be set: the !! throws NullPointerException when
            // the session holds none.
            PaymentItem.SubscriptionItem(
                subscriptionType = (paymentInfo!!).getSubscriptionType(),
                paymentInfo = paymentInfo?.subscription,
                amountConfig = buildAmounts(),
                selected = isRecurring,
                title = paymentTitle,
            )
        }

        // The minimum defaults to 1. amountType prefers INIT when an init amount is present, then
        // RECOMMENDATION, then DEFAULT. It checks only that the amount is present, so it stays
        // INIT even when the range check below replaces the amount.
        PaymentScenarioType.REFILL ->
            PaymentItem.AmountItem(
                minAmount = shareDataRepository.sharedData.servicesParams?.amountLimit?.min ?: 1.toBigDecimal(),
                maxAmount = shareDataRepository.sharedData.servicesParams?.amountLimit?.max,
                isAutoPayment = shareDataRepository.sharedData.availableAutoPayments?.isAutoPaymentOn ?: false,
                amountType = if (shareDataRepository.initOptions.refillOptions?.amount != null) AmountType.INIT
                else if (shareDataRepository.sharedData.servicesParams?.recommendation?.amount != null) AmountType.RECOMMENDATION
                else AmountType.DEFAULT,
                refillInfo = shareDataRepository.sharedData.serviceDescriptionInfo,
                recommendation = shareDataRepository.sharedData.servicesParams?.recommendation,
                amountConfig = AmountConfig(
                    (shareDataRepository.initOptions.refillOptions?.amount?.setScale(
                        2,
                        RoundingMode.DOWN
                    )
                        ?.let {
                            // The init amount is cut to two decimals with RoundingMode.DOWN and
                            // kept only inside the inclusive range [min or 1, max or 1,000,000].
                            // For example, with min 10 and max 15000, 12.349 becomes 12.34 and is
                            // kept, while 5 is out of range.
                            if (it >= (
                                    shareDataRepository.sharedData.servicesParams?.amountLimit?.min
                                        ?: 1.toBigDecimal()
                                    ) && it <= (
                                    shareDataRepository.sharedData.servicesParams?.amountLimit?.max
                                        ?: 1_000_000.toBigDecimal()
                                )
                            ) {
                                it
                            } else {
                                // An out-of-range or missing init amount falls back to the
                                // recommendation amount, and then to 550.
                                shareDataRepository.sharedData.servicesParams?.recommendation?.amount
                                    ?: 550.toBigDecimal()
                            }
                        }
                        ?: shareDataRepository.sharedData.servicesParams?.recommendation?.amount
                        ?: 550.toBigDecimal()).toIntegerIfWhole()
                ),
                selected = isRecurring,
                title = shareDataRepository.sharedData.servicesParams?.name.join(
                    ", ",
                    shareDataRepository.sharedData.payDetails?.replaceSpacesWithNbsp()
                ),
            )

        PaymentScenarioType.PAYMENT,
        PaymentScenarioType.CARD_TOKEN_CREATE,
        PaymentScenarioType.UNKNOWN ->
            PaymentItem.TitledItem(
                title = paymentTitle,
                amountConfig = buildAmounts(),
                selected = isRecurring,
            )

        // This branch ignores both the init and the recommendation amounts: the starting amount is
        // always 550, and the minimum defaults to BigDecimal.ONE.
        PaymentScenarioType.REFILL_LEWIS -> {
            val amountType = AmountType.RECOMMENDATION
            PaymentItem.DefaultAmountItem(
                minAmount = shareDataRepository.sharedData.servicesParams?.amountLimit?.min ?: BigDecimal.ONE,
                maxAmount = shareDataRepository.sharedData.servicesParams?.amountLimit?.max,
                amountConfig = AmountConfig(
                    550.toBigDecimal(),
                ),
                title = shareDataRepository.sharedData.servicesParams?.name.join(
                    ", ",
                    shareDataRepository.sharedData.payDetails?.replaceSpacesWithNbsp()
                ),
            )
        }
    }

    /**
     * Subtraction always starts from config.currentAmount, which buildAmounts sets to the amount
     * before cashback, so repeated calls do not add up. For example, with currentAmount 1000,
     * amount 200 gives amountWithCashBack 800, and a later call with 300 gives 700, not 500.
     */
    override fun mapPaymentFlow(currentConfig: PaymentItem, amount: Int, cashBackEnabled: Boolean): PaymentItem =
        when (currentConfig) {
            is PaymentItem.TitledItem -> PaymentItem.TitledItem(
                title = currentConfig.title,
                amountConfig = subtractAmount(currentConfig.amountConfig, amount, cashBackEnabled),
                selected = currentConfig.selected,
            )

            is PaymentItem.OptionItem -> PaymentItem.OptionItem(
                title = currentConfig.title,
                amountConfig = subtractAmount(currentConfig.amountConfig, amount, cashBackEnabled),
                selected = currentConfig.selected,
            )

            is PaymentItem.InfoItem -> PaymentItem.InfoItem(
                amountConfig = subtractAmount(currentConfig.amountConfig, amount, cashBackEnabled),
                paymentInfo = currentConfig.paymentInfo,
                selected = currentConfig.selected,
                title = currentConfig.title,
            )

            is PaymentItem.SubscriptionItem -> PaymentItem.SubscriptionItem(
                subscriptionType = currentConfig.subscriptionType,
                paymentInfo = currentConfig.paymentInfo,
                amountConfig = subtractAmount(currentConfig.amountConfig, amount, cashBackEnabled),
                selected = currentConfig.selected,
                title = currentConfig.title,
            )

            is PaymentItem.PaymentInfoItem -> PaymentItem.PaymentInfoItem(
                amountConfig = subtractAmount(currentConfig.amountConfig, amount, cashBackEnabled),
                paymentInfo = currentConfig.paymentInfo,
                selected = currentConfig.selected,
                title = currentConfig.title,
            )

            else -> currentConfig //остальные варианты не предполагают вычетания кэшбэка
        }

    /**
     * Read from the store on every access, so it reflects the latest paymentInfo written there.
     */
    private val paymentInfo: PaymentInfo?
        get() = shareDataRepository.sharedData.paymentInfo

    /**
     * currentAmount receives the amount before cashback and amountWithCashBack the amount after
     * it. For example, 1000 with a cashBackUseAmount of 150 gives amountWithCashBack 850. That
     * amount is editable only in PAYMENT with isCashbackOn set.
     */
    private fun buildAmounts(): AmountConfig {
        // When there is no paymentInfo or amount, the base is zero, so the amounts come out as
        // zero minus any cashback.
        val baseAmount = paymentInfo?.amountInfo?.currentAmount ?: BigDecimal.ZERO
        val currentAmount: BigDecimal = baseAmount.subtract(shareDataRepository.sharedData.cashBackUseAmount?.toBigDecimal() ?: 0.toBigDecimal())
        val initialAmount: BigDecimal? = paymentInfo?.amountInfo?.initialAmount
        // 643 — цифровой код рубля по ISO 4217
        val isRub = paymentInfo?.currency == "643"

        // editable compares integer parts only, since toInt() drops the fraction: 100.50 against
        // 100.20 becomes 100 > 100, which is false.
        return AmountConfig(
            currentAmount = baseAmount,
            baseAmount = initialAmount,
            amountWithCashBack = currentAmount,
            cashBackEnabled = isRub,
            editable = shareDataRepository.sharedData.isCashbackOn &&
                    baseAmount.toInt() > currentAmount.toInt() &&
                    scenarioType == PaymentScenarioType.PAYMENT
        )
    }

    /**
     * The cashBackEnabled argument decides only editability; the config's own cashBackEnabled
     * field is copied unchanged. editable also compares only the integer part: 1000.99 against an
     * amount of 1000 is false.
     */
    private fun subtractAmount(config: AmountConfig, amount: Int, cashBackEnabled: Boolean): AmountConfig {
        val updatedAmount = config.currentAmount.subtract(amount.toBigDecimal())
        return AmountConfig(
            currentAmount = config.currentAmount,
            baseAmount = config.baseAmount,
            amountWithCashBack = updatedAmount,
            cashBackEnabled = config.cashBackEnabled,
            editable = cashBackEnabled &&
                    config.currentAmount.toInt() > amount &&
                    scenarioType == PaymentScenarioType.PAYMENT
        )
    }

    /**
     * Prefers serviceName, falls back to merchantName, and gives an empty string when both are
     * null.
     */
    private val paymentTitle: String
        get() = paymentInfo?.serviceName ?: paymentInfo?.merchantName.orEmpty()

    /**
     * A null paymentInfo or a null isVerifyPayment flag counts as not recurring.
     */
    private val isRecurring: Boolean
        get() = paymentInfo?.isVerifyPayment ?: false
}
