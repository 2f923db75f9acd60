/*
 * Runs the refill screen, keeping its state in single-shot live events that the view reads through
 * the override accessors, and reading launch options and session data from the session store.
 * onStart must run on each showing. It builds the amount item, sets the limits, seeds or keeps the
 * amount, and loads the payment tool, either at once or after observing the tools stream.
 * setAmount, setCode and submit track manual amount edits for analytics, and onCancel saves the
 * amount and may open SBP payment. Flags make some analytics and metric events fire once until
 * reset.
 */
package ru.telvolin.paysdk.presentation.pay.lewis

import pay.presentation.util.toIntegerIfWhole
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import app.payment.AmountConfig
import app.payment.PayTextLinksState
import app.payment.copy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import app.payment.PaymentItem
import app.payment.PaymentMethodState
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeObsEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.formatPhone
import ru.telvolin.paysdkuikit.ext.normalizePhone
import ru.telvolin.paysdkuikit.ext.refresh
import app.payment.factory.PaymentRequestFactory
import app.pay.PaySessionStore

internal class LewisRefillFragmentViewModelImpl(
    private val paymentToolsUseCase: ToolsFlowState,
    private val serviceParamsUseCase: PaymentRequestFactory,
    private val shareDataRepository: PaySessionStore,
    private val resultMessageUseCase: MessageTransformer,
    paymentScenarioUseCase: PaymentScreenState,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
) : PaySdkBaseViewModel(), LewisViewModel {

    // Поток для передачи флага блока загрузки
    private val progressVisible = SingleLiveEvent<Boolean>()

    // Поток для передачи флага видимости кнопки
    private val sendEnabled = SingleLiveEvent<Boolean>()

    // Поток данных выбранного платежного инструмента
    private val paymentToolInfo = SingleLiveEvent<PaymentMethodState>()

    // Поток для передачи названия карты
    private val cardTitle = SingleLiveEvent<String>()

    // Поток для передачи флага разрешения нажатия кнопки
    private val payEnabled = SingleLiveEvent<Boolean>()

    // Поток для передачи ошибки
    private val errorMessage = SingleLiveEvent<MTSPayError>()

    // Поток данных суммы
    private val amount = SingleLiveEvent<BigDecimal>()

    // Поток данных суммы
    private val amountText = SingleLiveEvent<String>()

    // Поток данных начальной суммы
    private val initialAmount = SingleLiveEvent<BigDecimal>()

    /**
     * Set true once the current amount is saved as the initial amount; onStart clears it when it
     * replaces the amount, so the new default becomes the baseline.
     */
    private val amountInitialized = SingleLiveEvent<Boolean>()

    // Поток данных параметров платежа
    private val paymentParams = SingleLiveEvent<PaymentItem.DefaultAmountItem>()

    // Поток для текста кнопки
    private val buttonTextRes = SingleLiveEvent<Int>()

    // Для отправки информационного сообщения
    private val resultMessage = SingleLiveEvent<MTSPayResultMessage>()

    /**
     * Stays null until onStart creates it, so onCalculate has no effect before that.
     */
    private val viewState = SingleLiveEvent<PayTextLinksState>()

    // Внутренние поля для управления флагами
    private var minAmount: BigDecimal? = null
    /**
     * Both limits are set only in onStart; a null maximum means no upper bound.
     */
    private var maxAmount: BigDecimal? = null
    /**
     * Makes the amount-type metric fire once; isReady clears it so the next onStart sends it
     * again.
     */
    private var metricSent = false
    private var startLogged = false
    private var confirmShown = false
    private var amountUpdating = false // Флаг блокировки
    private var amountEdited = false   // Флаг ручного ввода

    /**
     * Starts the service params request with all four arguments null and ignores its outcome;
     * updatePaymentTool runs at once without waiting for it.
     */
    fun loadServiceParams() {
        addDisposable(
            serviceParamsUseCase.create(null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .paySdkSubscribeEx(
                    { },
                    { }
                )
        )
        updatePaymentTool()
    }

    override fun onCalculate() {
        viewState.value = viewState.value?.copy(isAgreementVisited = true)
    }

    override fun amountEvent(): SingleLiveEvent<PaymentItem.DefaultAmountItem> = paymentParams

    override fun limitEvent(): SingleLiveEvent<String> = amountText

    override fun dataEvent(): SingleLiveEvent<BigDecimal> = initialAmount

    override fun stateEvent(): SingleLiveEvent<Boolean> = progressVisible

    override fun errorEvent(): SingleLiveEvent<PaymentMethodState> = paymentToolInfo

    override fun viewStateEvent(): SingleLiveEvent<PayTextLinksState> = viewState

    /**
     * Returns false while the session says the screen was opened over the input screen; otherwise
     * it clears state, re-arms the amount metric and returns true.
     */
    override fun isReady(): Boolean {
        if (shareDataRepository.getSharedData().hasBackStack()) {
            return false
        } else {
            clear()
            metricSent = false
            return true
        }
    }

    override fun clear() {
        resultMessage.value = resultMessageUseCase.toResultMessageDefault()
        analyticsUseCase.openCardConfirm()
        metricPushEvent.hideLoader()
    }

    override fun loadingEvent(): SingleLiveEvent<MTSPayResultMessage> = resultMessage

    override fun finishEvent(): SingleLiveEvent<Boolean> = sendEnabled

    override fun setFlags(
        paymentToolSelected: Boolean,
        primaryButtonClicked: Boolean,
    ) {
        // The first branch runs only while confirmShown is false. A primaryButtonClicked call
        // keeps the flag, and any other call clears it, so three (true, false) calls log on the
        // first and third.
        when {
            !confirmShown && paymentToolSelected -> {
                analyticsUseCase.openCardCancel()
                confirmShown = true
            }

            primaryButtonClicked -> return

            else -> confirmShown = false
        }
    }

    /**
     * Posts the tool only when one is selected, then the card title, the pay-enabled flag and the
     * button text.
     */
    private fun updatePaymentTool() {
        // выбранный платежный инструмент
        paymentToolsUseCase.getPaymentTool()?.let { tool ->
            paymentToolInfo.value = PaymentMethodState(paymentToolsUseCase.isToolsValid(), tool)
        }

        // название карты
        cardTitle.value = run {
            val suffix = shareDataRepository.getInitOptions().lewisOptions?.maskedPan?.takeLast(4)
            "MIR ··$suffix"
        }
        // включение кнопки
        updatePayEnabled()

        // текст кнопки оплаты
        this.buttonTextRes.value = R.string.pay_sdk_lewis_button_pay_sbp
    }

    /**
     * Disables paying for a new card that has no card data yet; otherwise the amount must lie
     * within the inclusive limits.
     */
    private fun updatePayEnabled() {
        payEnabled.value = when {
            paymentToolsUseCase.getPaymentTool()?.cardType == PaymentMethodType.NEW_CARD &&
                    paymentToolsUseCase.getPaymentTool()?.card == null -> {
                false
            }

            else -> {
                val amountValue = amount.value
                val min = minAmount
                val max = maxAmount
                // A null limit skips its check, so before onStart both are skipped and amount is
                // not read; once a limit is set, amount must hold a value. With min 1 and max
                // 15000, 15000 passes and 15000.01 fails.
                val isInRange = when {
                    min != null && amountValue!! < min -> false
                    max != null && amountValue!! > max -> false
                    else -> true
                }
                isInRange
            }
        }
    }

    override fun messageEvent(): SingleLiveEvent<Boolean> = payEnabled

    override fun onStart() {
        if (!startLogged) {
            analyticsUseCase.openCardFeedback()
            startLogged = true
        }

        // состояние текста
        if (viewState.value == null) {
            // First start creates the state with all flags false; later starts pass the existing
            // state to refresh instead.
            viewState.value = PayTextLinksState(false, false, false)
        } else {
            viewState.refresh()
        }

        val phone =
            shareDataRepository.getInitOptions().lewisOptions?.phone?.normalizePhone()?.formatPhone()
        val message = "MIR ··${
            shareDataRepository.getInitOptions().lewisOptions?.maskedPan?.takeLast(4)
        } по номеру $phone"

        val defaultAmountItem = run {
            val amountLimit = shareDataRepository.getSharedData().getServiceParams()?.amountLimit
            // The item's minimum falls back to 1, while its maximum stays null when no limit is
            // given.
            val defaultMinAmount = amountLimit?.min ?: BigDecimal.ONE
            val defaultMaxAmount = amountLimit?.max

            // допустимые границы суммы из параметров запуска
            val lowerLimit = amountLimit?.min ?: BigDecimal(1)
            // These bounds only validate the launch amount; the 1000000 ceiling is not copied into
            // the item.
            val upperLimit = amountLimit?.max ?: BigDecimal(1000000)
            // Cut, not rounded, to two decimals and dropped if out of bounds: 12.349 becomes
            // 12.34, and with a max of 1000 an amount of 1500 is discarded.
            val initAmount = shareDataRepository.getInitOptions().lewisOptions?.amount
                ?.setScale(2, RoundingMode.DOWN)
                ?.takeIf { it >= lowerLimit && it <= upperLimit }

            // Precedence: a valid launch amount, then the service's recommended amount, then 550.
            val recommendationAmount = initAmount
                ?: shareDataRepository.getSharedData().getServiceParams()?.recommendation?.amount
                ?: BigDecimal(550)

            val defaultCurrentAmount = recommendationAmount.toIntegerIfWhole()
            val amountConfig = AmountConfig(
                defaultCurrentAmount
            )

            PaymentItem.DefaultAmountItem(defaultMinAmount, defaultMaxAmount, amountConfig, message)
        }

        (defaultAmountItem.amountConfig.currentAmount).run {
            // Проверяем условия для обновления
            val shouldUpdate = amount.value == null ||
                    (amount.value == shareDataRepository.getSharedData().getInitialAmount() &&
                            this != shareDataRepository.getSharedData().getInitialAmount())

            // Replaced on first start, or when the amount still equals the saved initial amount
            // and the new default differs, so an untouched amount follows new defaults while a
            // changed one survives. BigDecimal equals is scale-sensitive, so 550 and 550.00
            // differ.
            if (shouldUpdate) {
                amount.value = this
                amountInitialized.value = false // Сбрасываем флаг инициализации
            }

            // Runs on first start or after a replacement, so the new amount becomes the initial
            // amount for observers and in the session.
            if (amount.value != null && amountInitialized.value != true) {
                amountInitialized.value = true
                initialAmount.value = amount.value
                // Сохранение данных о сумме
                shareDataRepository.getSharedData().setInitialAmount(amount.value)
            }

            // Сохранение данных о сумме
            shareDataRepository.getSharedData().setCurrentAmount(amount.value)
        }

        // минимальная и максимальная сумма
        minAmount = defaultAmountItem.minAmount ?: BigDecimal.ONE
        maxAmount = defaultAmountItem.maxAmount

        // метод оплаты
        if (paymentToolsUseCase.getFlowData()?.paymentMethods != null) {
            updatePaymentTool()
        } else {
            // Shows progress while subscribed; both handlers hide it, and a failure that is not
            // MTSPayError posts null. doFinally refreshes the tool when the stream ends or is
            // disposed.
            addDisposable(
                paymentToolsUseCase.observeTools()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        progressVisible.value = true
                    }
                    .doFinally {
                        updatePaymentTool()
                    }
                    .paySdkSubscribeObsEx(
                        { progressVisible.value = false },
                        { throwable ->
                            progressVisible.value = false
                            errorMessage.value = throwable as? MTSPayError
                        }
                    )
            )
        }

        paymentParams.value = defaultAmountItem

        if (!metricSent) {
            metricPushEvent.showAmountType(defaultAmountItem.amountType)
            metricSent = true
        }
    }

    override fun progressEvent(): SingleLiveEvent<MTSPayError> = errorMessage

    /**
     * Ignores an equal value; any other call counts as a manual edit unless it arrives while
     * setCode is posting text.
     */
    override fun setAmount(amount: BigDecimal) {
        if (this.amount.value == amount) return

        if (!amountUpdating) {
            amountEdited = true
        }

        this.amount.value = amount
        updatePayEnabled()
    }

    /**
     * Sends the edit events only if the amount was changed by hand since the last setCode.
     */
    override fun submit() {
        if (amountEdited) {
            analyticsUseCase.showCardEmpty()
            metricPushEvent.hideHelp()
        }
    }

    /**
     * Logs only when the text changes; setAmount calls made while the text is posted are not
     * counted as edits, and the edit flag is cleared afterwards.
     */
    override fun setCode(amount: String) {
        if (amount != amountText.value) {
            analyticsUseCase.showCardLoader()
            metricPushEvent.setEnabled(false)
        }

        amountUpdating = true
        amountText.value = amount
        amountUpdating = false
        amountEdited = false
    }

    override fun buttonEvent(): SingleLiveEvent<Int> = buttonTextRes

    override fun navigationEvent(): SingleLiveEvent<String> = cardTitle

    /**
     * The tool is deselected before the error is cleared; only with a selected tool is the amount
     * saved, and only an SBP tool opens SBP payment.
     */
    override fun onCancel() {
        analyticsUseCase.openCardDone()
        val tool = paymentToolsUseCase.getPaymentTool()
        metricPushEvent.deselectTool(tool)

        errorMessage.value = null
        paymentToolsUseCase.getPaymentTool()?.also { payTool ->
            shareDataRepository.getSharedData().setCurrentAmount(amount.value)
            if (payTool.cardType == PaymentMethodType.SBP) {
                // getInstance runs before getSession is used.
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showSbpPay()
            }
        }
    }
}

// The session's refill values under the names this view model reads them by: the service's params,
// the amount first offered (the baseline a later default may replace), the amount to pay, and
// whether the screen was opened on top of an input screen.
private fun SharedData.getServiceParams() = servicesParams
private fun SharedData.getInitialAmount() = amount
private fun SharedData.setInitialAmount(value: BigDecimal?) { amount = value }
private fun SharedData.setCurrentAmount(value: BigDecimal?) { payAmount = value }
private fun SharedData.hasBackStack() = backToInputFragment
