/*
 * Drives the payment screen: it takes the payment item and amount, shows the selected payment tool
 * and its side data, and runs the payment request that the user picks. onStart seeds the amount
 * fields and calls getPaymentMethods. That call reaches showPaymentTools either at once or after
 * the tools stream emits via sendServiceParams, and showPaymentTools pushes tool, fiscal, loyalty,
 * mandatory-info and pay-button state into the SingleLiveEvent holders the fragment reads.
 * onPayClicked picks one of several paths: the SBP screen, a wallet top-up, a refill, card
 * registration or a regular payment. Results pass through registerAutoPayment and
 * processPaymentResult, which move to the next screen through the SDK session. State is shared
 * through the session store's shared data and the tool held by paymentToolsUseCase, so onStart
 * must run before amount checks and payment, because it sets paymentItem and the amount bounds.
 */
package ru.telvolin.paysdk.presentation.pay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import common.errorMessage
import common.hidesAutoPayment
import common.isTrue
import common.logError
import app.payment.Balance
import ru.telvolin.paysdkcore.domain.model.banner.Banner as BannerState
import app.payment.PaymentItem
import app.payment.PaymentMandatoryHolder
import app.payment.PaymentMethodState
import app.payment.PayTextLinksState as ScreenVisitState
import app.payment.TopUpState
import app.payment.copy
import payment.process.PaymentProcessData
import app.pay.PaySessionStore
import app.ui.view.Confirm3DSTimer

import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayActionMessage
import ru.telvolin.paysdk.contracts.MTSPayRefillMessage
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.RefillServiceType
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRepository
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.PromoCardUseCase as CardIssueUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceCatalogUseCase as CardRegisterUseCase
import ru.telvolin.paysdk.domain.usecase.EntryPointsUseCase
import ru.telvolin.paysdk.domain.usecase.FiscalDataState as FiscalDeliveryUseCase
import ru.telvolin.paysdk.domain.usecase.LoyaltyUseCase as LoyaltyInfoUseCase
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceBalanceUseCase as PaymentProcessUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState as PaymentScenarioUseCase
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.MessageTransformer as ResultMessageUseCase
import ru.telvolin.paysdk.domain.usecase.AccountsProvider as ServiceAccountUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceListUseCase as ServiceParamsUseCase
import ru.telvolin.paysdk.domain.usecase.FlagProvider as SuccessResultScreenVisibleUseCase
import ru.telvolin.paysdk.domain.usecase.TopUpLewisConfigUseCase
import ru.telvolin.paysdk.domain.usecase.TopUpLewisUseCase
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.ScanCardData
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdk.presentation.pay.usecase.PayUseCase as CardInfoUseCase
import ru.telvolin.paysdk.presentation.pay.usecase.LoyaltyUseCase as CashBackUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.CardDomainModel
import ru.telvolin.paysdkcore.domain.model.CashbackDirection
import ru.telvolin.paysdkcore.domain.model.EWalletBindingType
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfo
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessToolType
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation
import ru.telvolin.paysdkcore.utils.ext.subscribeObservable
import ru.telvolin.paysdkcore.utils.ext.subscribeSingle
import ru.telvolin.paysdkuikit.InputCardFormType
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.refresh

/**
 * Each injected use case is reached only through the calls below. The view model keeps no copy of
 * the selected tool and asks paymentToolsUseCase for it each time, so a change made there, such as
 * setToolsStep or resetTools, shows at the next read.
 */
internal class PayFragmentViewModelImpl(
    private val paymentToolsUseCase: ToolsFlowState,
    private val paymentProcessUseCase: PaymentProcessUseCase,
    private val serviceParamsUseCase: ServiceParamsUseCase,
    private val autoPaymentUseCase: AutoPaymentRepository,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val shareDataRepository: PaySessionStore,
    private val paymentScenarioUseCase: PaymentScenarioUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val cashBackUseCase: CashBackUseCase,
    private val successResultScreenVisible: SuccessResultScreenVisibleUseCase,
    private val resultMessageUseCase: ResultMessageUseCase,
    private val fiscalDeliveryUseCase: FiscalDeliveryUseCase,
    private val cardInfoUseCase: CardInfoUseCase,
    private val metricPushEvent: MetricPushEventUseCase,
    private val topUpLewisUseCase: TopUpLewisUseCase,
    private val serviceAccountUseCase: ServiceAccountUseCase,
    private val topUpLewisConfigUseCase: TopUpLewisConfigUseCase,
    private val cardRegisterUseCase: CardRegisterUseCase,
    private val cardIssueUseCase: CardIssueUseCase,
    private val entryPointsUseCase: EntryPointsUseCase,
    private val loyaltyInfoUseCase: LoyaltyInfoUseCase
) : PaySdkBaseViewModel(), PayFragmentViewModel {

    /**
     * Screen state is exposed to the fragment only through these holders, each returned by a
     * matching *Event() getter. selectedAmount, paymentItem, selectedToolState, cardInfo,
     * loyaltyState and serviceRecommendation are also read back here as current values, so the
     * order in which they are written matters.
     */
    private val autoPaymentVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val paymentMethodsLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val paymentLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val autoPaymentControlsVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val autoPaymentChecked: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    private val bottomSheetVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val saveCardVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val selectedToolState: SingleLiveEvent<PaymentMethodState> = SingleLiveEvent()
    private val mandatoryInfo: SingleLiveEvent<PaymentMandatoryHolder> = SingleLiveEvent()
    private val cardInfo: SingleLiveEvent<CardInfo?> = SingleLiveEvent()
    private val payButtonEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val loadError: SingleLiveEvent<MTSPayError> = SingleLiveEvent()
    private val paymentError: SingleLiveEvent<MTSPayError?> = SingleLiveEvent()
    private val retryVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val initialAmount: SingleLiveEvent<BigDecimal?> = SingleLiveEvent()
    private val selectedAmount: SingleLiveEvent<BigDecimal?> = SingleLiveEvent()
    private val amountText: SingleLiveEvent<String> = SingleLiveEvent()
    private val serviceRecommendation: SingleLiveEvent<SimpleServicesRecommendation?> = SingleLiveEvent()
    private val refillDescription: SingleLiveEvent<RefillServiceDescriptionInfo?> = SingleLiveEvent()
    private val recommendedAmountSelected: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val amountInitialized: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val title: SingleLiveEvent<String?> = SingleLiveEvent()
    private val fiscalData: SingleLiveEvent<FiscalData> = SingleLiveEvent()
    private val paymentItem: SingleLiveEvent<PaymentItem?> = SingleLiveEvent()
    private val autoPaymentParams: SingleLiveEvent<AutoPaymentParams?> = SingleLiveEvent()
    private val noTools: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val payButtonText: SingleLiveEvent<Int> = SingleLiveEvent()
    private val scanCardData: SingleLiveEvent<ScanCardData?> = SingleLiveEvent()
    private val loyaltyState: SingleLiveEvent<Balance> = SingleLiveEvent()
    private val resultMessage: SingleLiveEvent<MTSPayResultMessage> = SingleLiveEvent()
    private val topUpState: SingleLiveEvent<TopUpState> = SingleLiveEvent()
    private val threeDsDelayed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val visitState: SingleLiveEvent<ScreenVisitState?> = SingleLiveEvent()
    private val cardPromo: SingleLiveEvent<CardPromoStructure?> = SingleLiveEvent()
    private val promoMessage: SingleLiveEvent<String?> = SingleLiveEvent()
    private val newCardSelected: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val bannerState: SingleLiveEvent<BannerState> = SingleLiveEvent()
    private val bonusVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val sbpTokenEnabled: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    /**
     * Amount bounds checked by validatePayButton. onStart sets them only for an AmountItem, with
     * the minimum falling back to one when the item gives none. Otherwise they stay null and the
     * amount is not bounded.
     */
    private var minAmount: BigDecimal? = null
    private var maxAmount: BigDecimal? = null
    /**
     * Held so stop3DSTimer can cancel the running timer; it is null whenever no payment request is
     * in flight.
     */
    private var threeDsTimer: Confirm3DSTimer? = null
    /**
     * Set by onAmountEdited and never cleared except in closePayScreen; onAmountChanged only
     * reports the first list position as checked after this has been set.
     */
    private var amountEdited: Boolean = false
    /**
     * Once-per-showing guards for analytics and metrics. closePayScreen clears all of them so the
     * next opening logs again.
     */
    private var serviceInfoLogged: Boolean = false
    private var refillScreenLogged: Boolean = false
    private var fiscalLogged: Boolean = false
    /**
     * Last tool seen by showPaymentTools, compared with equals to decide whether the fiscal metric
     * must be sent again for a newly chosen tool.
     */
    private var lastTool: PaymentMethodTool? = null
    private var paymentScreenLogged: Boolean = false
    private var payScreenShownLogged: Boolean = false
    private var promoShownLogged: Boolean = false
    private var cashbackInfoLogged: Boolean = false
    private var bonusInfoLogged: Boolean = false
    /**
     * Cleared on every path that leaves the screen (cancel, result, critical error, SBP status).
     * Only onCardFormShown reads it, so card-form metrics stop once the screen is being left.
     */
    private var isActive: Boolean = true
    /**
     * Tracks only the latest BIN lookup so a newer card number can dispose the older request
     * before it lands.
     */
    private var cardInfoDisposable: Disposable? = null

    /**
     * Bridges a finished payment to processPaymentResult. When auto-payment is set up and the
     * payment succeeded, it first sends the auto-payment request. doFinally then runs
     * processPaymentResult after that request succeeds, fails or is disposed, so the screen always
     * moves on. Any other result goes straight through.
     */
    fun registerAutoPayment(result: PaymentProcessData) {
        if (autoPaymentRegisterUseCase.hasAutoPayment() && result.successResult != null) {
            addDisposable(
                subscribeSingle(
                    autoPaymentRegisterUseCase.requestAutoPayment(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { processPaymentResult(result) },
                    { },
                    { e -> logError(e) }
                )
            )
        } else {
            processPaymentResult(result)
        }
    }

    /**
     * Called for each emission of the tools stream. In a refill it also loads the service list in
     * the background, ignoring the result and only logging failures. It then renders the tools
     * without waiting for that load.
     */
    fun sendServiceParams() {
        if (shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL) {
            addDisposable(
                subscribeSingle(
                    serviceParamsUseCase.loadServices()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    { },
                    { e -> logError(e) }
                )
            )
        }
        showPaymentTools()
    }

    /**
     * Marks the screen inactive before handing over to the result screen, so no more card-form
     * metrics are sent.
     */
    fun closeOnCriticalError() {
        isActive = false

        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showResultPay()
    }

    /**
     * The external mobile-commerce tool is reopened and redrawn after a failure so the user can
     * pick again. In every case the error text goes to analytics and the error is emitted for
     * display.
     */
    fun handlePaymentError(error: MTSPayError) {
        val tool = paymentToolsUseCase.getPaymentTool()
        if (tool?.complexType == PaymentToolComplexType.EXT_MOBILE_COMMERCE) {
            paymentToolsUseCase.openTools()
            showPaymentTools()
        }
        analyticsUseCase.setCardError(errorMessage(error))
        paymentError.value = error
    }

    /**
     * Resets the delayed flag, then starts a fresh timer whose finish sets it to true.
     * processPaymentResult or the request's doFinally cancels it through stop3DSTimer.
     */
    fun start3DSTimer() {
        threeDsDelayed.value = false
        threeDsTimer = Confirm3DSTimer(5000L).also {
            it.onFinish = { threeDsDelayed.value = true }
        }
        threeDsTimer?.start()
    }

    override fun cardInfoEvent(): SingleLiveEvent<CardInfo?> = cardInfo

    override fun bonusVisibleEvent(): SingleLiveEvent<Boolean> = bonusVisible

    /**
     * Visit flags are only updated on an existing state; before onStart has created one, the null
     * value stays null.
     */
    override fun onAgreementVisited() {
        visitState.value = visitState.value?.copy(isAgreementVisited = true)
    }

    override fun retryVisibleEvent(): SingleLiveEvent<Boolean> = retryVisible

    override fun onCommissionVisited() {
        visitState.value = visitState.value?.copy(isCommissionVisited = true)
    }

    override fun autoPaymentParamsEvent(): SingleLiveEvent<AutoPaymentParams?> = autoPaymentParams

    /**
     * Logged once per showing; closePayScreen clears the guard.
     */
    override fun onScreenShown() {
        if (!payScreenShownLogged) {
            analyticsUseCase.openCardStart()
            metricPushEvent.resetView()
            payScreenShownLogged = true
        }
    }

    override fun paymentItemEvent(): SingleLiveEvent<PaymentItem?> = paymentItem

    override fun bannerStateEvent(): SingleLiveEvent<BannerState> = bannerState

    override fun amountTextEvent(): SingleLiveEvent<String> = amountText

    override fun initialAmountEvent(): SingleLiveEvent<BigDecimal?> = initialAmount

    override fun autoPaymentControlsVisibleEvent(): SingleLiveEvent<Boolean> = autoPaymentControlsVisible

    override fun onCardFormTypeSelected(inputFormCardFormType: InputCardFormType) {
        analyticsUseCase.setInputFormType(inputFormCardFormType)
    }

    override fun paymentMethodsLoadingEvent(): SingleLiveEvent<Boolean> = paymentMethodsLoading

    override fun mandatoryInfoEvent(): SingleLiveEvent<PaymentMandatoryHolder> = mandatoryInfo

    override fun onCashbackInfoShown() {
        if (!cashbackInfoLogged) {
            analyticsUseCase.openCardDiscount()
            cashbackInfoLogged = true
        }
    }

    /**
     * Hides retry first. When flow data already holds payment methods, it renders them without a
     * new request. Otherwise it subscribes to the tools stream and shows a loader while
     * subscribed. A fatal error closes the flow, and any other error is shown with the retry
     * control visible again.
     */
    override fun getPaymentMethods() {
        retryVisible.value = false

        if (paymentToolsUseCase.getFlowData()?.paymentMethods != null) {
            showPaymentTools()
            return
        }

        addDisposable(
            subscribeObservable(
                paymentToolsUseCase.observeTools()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { paymentMethodsLoading.value = true }
                    .doFinally { paymentMethodsLoading.value = false },
                { sendServiceParams() },
                { e ->
                    logError(e)
                    paymentMethodsLoading.value = false
                    if (e.payError.errorIsFatal) {
                        closeOnCriticalError()
                    } else {
                        analyticsUseCase.setCardError(errorMessage(e.payError))
                        loadError.value = e.payError
                        retryVisible.value = true
                    }
                }
            )
        )
    }

    /**
     * A tap is always sent to metrics. An applicable promo ends the flow with a result message.
     * For a refill that message carries the preset phone or bill from the init options. A promo
     * that is not applicable only shows its description, or does nothing when the description is
     * empty.
     */
    override fun onCardPromoClicked(cardPromoStructure: CardPromoStructure) {
        metricPushEvent.pushOnTapGhostCard(cardPromoStructure)
        if (cardIssueUseCase.isPromoApplicable(cardPromoStructure)) {
            analyticsUseCase.openCardCardPromo(cardPromoStructure)

            // The phone is given a leading 7 when it lacks one, so a number starting with 9
            // becomes 79 followed by the same digits.
            var refillMessage = shareDataRepository.getInitOptions().refillOptions?.service?.phone?.let {
                MTSPayRefillMessage(if (!it.startsWith('7')) "7$it" else it, RefillServiceType.PHONE)
            }
            // When both are preset, the bill replaces the phone message because it is assigned
            // second.
            shareDataRepository.getInitOptions().refillOptions?.service?.bill?.let {
                refillMessage = MTSPayRefillMessage(it, RefillServiceType.BILL)
            }
            // Outside a refill no action message is attached, so the default result message is
            // built with null.
            val payActionMessage = if (shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL) {
                MTSPayActionMessage(4, refillMessage)
            } else {
                null
            }

            resultMessage.value = resultMessageUseCase.toResultMessageDefault(payActionMessage)
        } else {
            if (cardPromoStructure.description.isNullOrEmpty()) {
                return
            }
            promoMessage.value = cardPromoStructure.description
        }
    }

    override fun visitStateEvent(): SingleLiveEvent<ScreenVisitState?> = visitState

    /**
     * Logged once per showing; both analytics and metrics are sent together.
     */
    override fun onCardPromoShown(cardPromoStructure: CardPromoStructure) {
        if (!promoShownLogged) {
            analyticsUseCase.applyCardPromo(cardPromoStructure)
            metricPushEvent.pushShowGhostCard(cardPromoStructure)
            promoShownLogged = true
        }
    }

    override fun onAutoPaymentInfoClicked() {
        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showAutoPayment()
    }

    /**
     * Keeps the raw text, then updates the recommended-amount flag from it. Text that does not
     * parse as a number gives null, which clears the flag in a refill.
     */
    override fun onAmountChanged(position: Int, amount: String) {
        amountText.value = amount

        updateRecommendedAmountSelected(amount.toBigDecimalOrNull())

        analyticsUseCase.showCardHint(amount)

        // Checked is reported only for the first position and only after the user has edited the
        // amount.
        metricPushEvent.setChecked(amountEdited && position == 0)
    }

    override fun onBonusInfoShown() {
        if (!bonusInfoLogged) {
            analyticsUseCase.openCardBonus()
            bonusInfoLogged = true
        }
    }

    override fun noToolsEvent(): SingleLiveEvent<Boolean> = noTools

    override fun sbpTokenEnabledEvent(): SingleLiveEvent<Boolean?> = sbpTokenEnabled

    override fun serviceRecommendationEvent(): SingleLiveEvent<SimpleServicesRecommendation?> = serviceRecommendation

    /**
     * Dropping the card data makes validatePayButton disable the button while a new-card tool is
     * selected.
     */
    override fun onCardCleared() {
        paymentToolsUseCase.getPaymentTool()?.card = null

        validatePayButton()
    }

    override fun topUpStateEvent(): SingleLiveEvent<TopUpState> = topUpState

    /**
     * Stores the entered card on the selected tool and uses its display name as the tool title.
     * With no tool selected, both calls do nothing through the safe calls. The pay button is
     * revalidated afterwards.
     */
    override fun onCardEntered(
        cardDisplayName: String,
        cardNumber: String,
        cardDateMonth: String,
        cardDateYear: String,
        cardCvc: String
    ) {
        paymentToolsUseCase.getPaymentTool()?.card = CardDomainModel(
            cardDisplayName,
            cardNumber,
            cardDateMonth,
            cardDateYear,
            cardCvc
        )
        paymentToolsUseCase.getPaymentTool()?.setTitle(cardDisplayName)

        validatePayButton()
    }

    /**
     * While a payment request is loading it returns false and leaves the screen open; otherwise it
     * closes the screen and returns true.
     */
    override fun onBackPressed(): Boolean {
        return if (paymentLoading.value == true) {
            false
        } else {
            closePayScreen()
            true
        }
    }

    override fun onAutoPaymentVisited() {
        visitState.value = visitState.value?.copy(isAutoPaymentVisited = true)
    }

    /**
     * Marks the screen inactive, reports the close to analytics and metrics, then emits the
     * default result message with no action.
     */
    override fun cancelPayment() {
        isActive = false

        analyticsUseCase.openCardCancel()
        analyticsUseCase.onCardFormClosed()

        metricPushEvent.onCloseClicked()

        resultMessage.value = resultMessageUseCase.toResultMessageDefault()
    }

    override fun recommendedAmountSelectedEvent(): SingleLiveEvent<Boolean> = recommendedAmountSelected

    /**
     * Metrics are told about unavailability only. Visibility also needs hidesAutoPayment to return
     * false for the simple refill init data.
     */
    override fun setAutoPaymentAvailable(isAvailable: Boolean) {
        if (!isAvailable) {
            metricPushEvent.setVisible(false)
        }
        autoPaymentVisible.value = isAvailable
                && !hidesAutoPayment(shareDataRepository.getSharedData().simpleRefillInit)
    }

    override fun resultMessageEvent(): SingleLiveEvent<MTSPayResultMessage> = resultMessage

    override fun fiscalDataEvent(): SingleLiveEvent<FiscalData> = fiscalData

    override fun paymentLoadingEvent(): SingleLiveEvent<Boolean> = paymentLoading

    override fun saveCardVisibleEvent(): SingleLiveEvent<Boolean> = saveCardVisible

    override fun onToolSelectionCancelled() {
        paymentToolsUseCase.clearTools()
    }

    /**
     * Skipped once the screen is inactive, so no form metric is sent while a result or close is in
     * progress.
     */
    override fun onCardFormShown(inputFormCardFormType: InputCardFormType, isChecked: Boolean) {
        if (isActive) {
            metricPushEvent.showInputForm(inputFormCardFormType, isChecked)
        }
    }

    /**
     * Analytics are sent only when the new value differs from the stored flag, including when the
     * stored value is null. The flag is then stored, and the success metric is sent only when
     * checked.
     */
    override fun onAutoPaymentChecked(isChecked: Boolean) {
        if (shareDataRepository.getSharedData().availableAutoPayments?.isAutoPaymentOn != isChecked) {
            analyticsUseCase.openCardSettings()
        }
        shareDataRepository.getSharedData().availableAutoPayments?.isAutoPaymentOn = isChecked
        if (isChecked) {
            metricPushEvent.showSuccess()
        }
    }

    override fun autoPaymentVisibleEvent(): SingleLiveEvent<Boolean> = autoPaymentVisible

    override fun bottomSheetVisibleEvent(): SingleLiveEvent<Boolean> = bottomSheetVisible

    override fun onBackClicked() {
        analyticsUseCase.openCardBack()
        closePayScreen()
    }

    override fun loadErrorEvent(): SingleLiveEvent<MTSPayError> = loadError

    override fun autoPaymentCheckedEvent(): SingleLiveEvent<Boolean?> = autoPaymentChecked

    override fun payButtonEnabledEvent(): SingleLiveEvent<Boolean> = payButtonEnabled

    override fun cardPromoEvent(): SingleLiveEvent<CardPromoStructure?> = cardPromo

    /**
     * Seeds the amount from a payment item. selectedAmount is overwritten only when it is unset,
     * or when it still equals the shared amount and the new default differs. The first value seen
     * is then copied to initialAmount and the shared amount. Example: shared 100, selected 100,
     * default 200 gives selected 200, then initial and shared 200. Had the user picked 150, it
     * stays 150.
     */
    override fun setDefaultAmount(amount: BigDecimal) {
        // The default amount replaces the current one only while the user hasn't changed it
        val shouldUpdate = selectedAmount.value == null ||
                (selectedAmount.value == shareDataRepository.getSharedData().amount &&
                        amount != shareDataRepository.getSharedData().amount)
        if (shouldUpdate) {
            selectedAmount.value = amount
            amountInitialized.value = false
        }

        // amountInitialized is cleared above whenever the amount is replaced, so this block runs
        // once per new default and not on every call.
        if (selectedAmount.value != null && amountInitialized.value != true) {
            amountInitialized.value = true

            initialAmount.value = selectedAmount.value

            shareDataRepository.getSharedData().amount = selectedAmount.value
        }

        // payAmount follows the current selection on every call, unlike the shared amount, which
        // is set only when the amount is initialized.
        shareDataRepository.getSharedData().payAmount = selectedAmount.value

        updateRecommendedAmountSelected(selectedAmount.value)
    }

    /**
     * Cancels and drops any running timer and resets the delayed flag. It is safe to call
     * repeatedly, because the null check skips the cancel when no timer exists.
     */
    fun stop3DSTimer() {
        threeDsDelayed.value = false
        threeDsTimer?.let {
            it.isCancelled = true
            it.cancel()
        }
        threeDsTimer = null
    }

    /**
     * Only refills track this flag. compareTo ignores scale, so a recommendation of 100 matches an
     * entered 100.00. A missing recommendation or amount gives false.
     */
    fun updateRecommendedAmountSelected(amount: BigDecimal?) {
        if (shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL) {
            val recommendedAmount = serviceRecommendation.value?.amount
            recommendedAmountSelected.value =
                recommendedAmount != null && amount != null && recommendedAmount.compareTo(amount) == 0
        }
    }

    override fun scanCardDataEvent(): SingleLiveEvent<ScanCardData?> = scanCardData

    override fun refillDescriptionEvent(): SingleLiveEvent<RefillServiceDescriptionInfo?> = refillDescription

    /**
     * Ends the loading state, marks the screen inactive and stops the timer before routing. A
     * success is stored in shared data and leads to the result screen, or to cancelPayment when
     * the result screen is turned off. A confirmation stores its info and opens the 3DS or OTP
     * screen. A result with neither only clears loading.
     */
    fun processPaymentResult(result: PaymentProcessData) {
        paymentLoading.value = false
        isActive = false

        stop3DSTimer()

        if (result.successResult != null) {
            // An in-progress result from the external mobile-commerce tool goes to the status
            // screen without being stored as the success result.
            if (result.successResult?.status == PaymentConfirmStatusType.IN_PROGRESS) {
                if (paymentToolsUseCase.getPaymentTool()?.complexType == PaymentToolComplexType.EXT_MOBILE_COMMERCE) {
                    MTSPaySdk.getInstance()
                    MTSPaySdk.getInstance().getSession().showStatusPay()
                    return
                }
            }
            shareDataRepository.getSharedData().paymentSuccessResult = result.successResult

            if (successResultScreenVisible.isEnabled()) {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showResultPay()
            } else {
                cancelPayment()
            }
        } else if (result.confirmation != null) {
            // The confirm info replaces any stored success result, so the confirmation screens
            // read the pending confirmation. Tool types other than the 3DS family and OTP store
            // the info but do not navigate.
            result.confirmation?.tool?.let { tool ->
                if (tool.confirmInfo != null) {
                    val sharedData = shareDataRepository.getSharedData()
                    sharedData.paymentSuccessResult = null
                    sharedData.paymentProcessConfirmInfo = tool.confirmInfo
                }

                when (tool.type) {
                    PaymentProcessToolType.CARD3DS,
                    PaymentProcessToolType.CARD3DS2,
                    PaymentProcessToolType.EXT_AUTH -> {
                        MTSPaySdk.getInstance()
                        MTSPaySdk.getInstance().getSession().showConfirm3DSecure()
                    }
                    PaymentProcessToolType.OTP -> {
                        MTSPaySdk.getInstance()
                        MTSPaySdk.getInstance().getSession().showOtp()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * When a scenario is still loading, the screen hands over to the SBP status screen and skips
     * all setup. Otherwise it creates or refreshes the visit flags, refreshes any card promo and
     * banner state, and clears the promo message. It then applies the payment item, rebuilds the
     * auto-payment params and loads payment methods.
     */
    override fun onStart() {
        if (paymentScenarioUseCase.isLoading()) {
            isActive = false

            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance().getSession().showSbpStatusPay()
            return
        }

        if (visitState.value == null) {
            visitState.value = ScreenVisitState(false, false, false)
        } else {
            visitState.refresh()
        }
        if (cardPromo.value != null) {
            cardPromo.refresh()
        }
        if (bannerState.value != null) {
            bannerState.refresh()
        }
        promoMessage.value = null

        // An AmountItem supplies the refill description and every other item supplies the title,
        // so the screen gets only one of the two.
        val item = paymentScenarioUseCase.getPaymentItem()
        if (item is PaymentItem.AmountItem) {
            refillDescription.value = item.refillInfo
        } else {
            title.value = item.title
        }

        // An AmountItem sets the recommendation before the default amount, because
        // setDefaultAmount uses it to set the recommended-amount flag. TitledItem and OptionItem
        // only seed the amount and leave the bounds as they were.
        if (item is PaymentItem.AmountItem) {
            serviceRecommendation.value = item.recommendation

            setDefaultAmount(item.amountConfig.currentAmount)

            minAmount = item.minAmount ?: BigDecimal.ONE
            maxAmount = item.maxAmount

            autoPaymentChecked.value = item.isAutoPayment

            if (!serviceInfoLogged) {
                metricPushEvent.showSubtitle(item.title)
                serviceInfoLogged = true
            }
        } else if (item is PaymentItem.TitledItem || item is PaymentItem.OptionItem) {
            setDefaultAmount(item.amountConfig.currentAmount)
        }

        paymentItem.value = item

        // Auto-payment params are rebuilt before tools are loaded, because showPaymentTools reads
        // autoPaymentParams to decide whether the auto-payment controls are visible.
        updateAutoPaymentParams()
        getPaymentMethods()
    }

    override fun paymentErrorEvent(): SingleLiveEvent<MTSPayError?> = paymentError

    /**
     * The token flag changes the pay button text, so the button is refreshed right after.
     */
    override fun onSbpTokenChecked(isChecked: Boolean) {
        paymentToolsUseCase.getPaymentTool()?.isUseSbpToken = isChecked

        updatePayButton()
    }

    /**
     * Applies to one tool complex type only, and only when both the balance and the selected
     * amount are known. The amount must be strictly above the balance: balance 1000 with amount
     * 1500 gives true, and with amount 1000 gives false.
     */
    fun isBalanceInsufficient(): Boolean {
        if (paymentToolsUseCase.getPaymentTool()?.complexType == PaymentToolComplexType.MTS_DENGI_BANK_CARD) {
            val balance = paymentToolsUseCase.getPaymentTool()?.balance?.amount
            val amount = selectedAmount.value
            if (balance != null && amount != null && amount > balance) {
                return true
            }
        }
        return false
    }

    /**
     * Equal amounts by equals return early, so 100 and 100.00 still count as a change. When the
     * current auto-payment type has params whose amount the user has not changed, that amount
     * follows the selection. The button is then revalidated.
     */
    override fun onAmountSelected(amount: BigDecimal) {
        if (selectedAmount.value == amount) {
            return
        }

        selectedAmount.value = amount

        shareDataRepository.getSharedData().availableAutoPayments?.let { autoPayments ->
            val params = autoPayments.autoPaymentParams[autoPayments.currentAutoPaymentType]
            if (params != null && !params.isAmountChanged) {
                params.amount = amount
                updateAutoPaymentParams()
            }
        }

        validatePayButton()
    }

    override fun promoMessageEvent(): SingleLiveEvent<String?> = promoMessage

    /**
     * The mini widget simply cancels. Otherwise it clears stored confirmation and success data,
     * resets the session store, clears payAmount and resets every once-per-showing guard. It then
     * routes: a preset service with a bill opens the bill screen, a preset phone opens contacts,
     * and anything else opens the service root. The bill is checked first.
     */
    fun closePayScreen() {
        if (paymentScenarioUseCase.getScenarioType() == PaymentScenarioType.MINI_WIDGET) {
            cancelPayment()
            return
        }

        shareDataRepository.getSharedData().paymentProcessConfirmInfo = null
        shareDataRepository.getSharedData().paymentSuccessResult = null
        // payAmount is cleared after reset, so it is null even if reset leaves a value there.
        shareDataRepository.reset()
        shareDataRepository.getSharedData().payAmount = null

        amountEdited = false
        serviceInfoLogged = false
        refillScreenLogged = false
        fiscalLogged = false
        lastTool = null
        paymentScreenLogged = false
        payScreenShownLogged = false
        promoShownLogged = false
        cashbackInfoLogged = false
        bonusInfoLogged = false

        visitState.value = null
        cardPromo.value = null

        if (shareDataRepository.getSharedData().isPresettedServise) {
            val account = shareDataRepository.getInitOptions().refillOptions?.service?.bill
            if (!account.isNullOrEmpty()) {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showServiceBill()
                return
            }
        }
        if (shareDataRepository.getSharedData().isPresettedServise) {
            val phone = shareDataRepository.getInitOptions().refillOptions?.service?.phone
            if (!phone.isNullOrEmpty()) {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showContacts()
                return
            }
        }

        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showServiceRoot()
    }

    /**
     * Renders the selected tool: its method state, card scan data and BIN info for a new card,
     * auto-payment and save-card visibility, fiscal data and metrics, and wallet top-up config. It
     * then refreshes loyalty and mandatory info and logs the screen-state metric once per
     * scenario. The top-up flag is cleared here, so a redraw always starts without a pending
     * top-up.
     */
    fun showPaymentTools() {
        if (paymentToolsUseCase.getPaymentTool() == null) {
            noTools.value = true
        }

        shareDataRepository.getSharedData().payWithTopUpLewis = false

        // A promised payment can't stay selected: switch to the first other tool
        if (paymentToolsUseCase.getPaymentTool()?.complexType == PaymentToolComplexType.PROMISED_PAYMENT) {
            paymentToolsUseCase.getFlowData()?.paymentMethods?.paymentTools?.let { tools ->
                paymentToolsUseCase.setToolsStep(
                    tools.indexOfFirst { it.complexType != PaymentToolComplexType.PROMISED_PAYMENT }
                )
            }
        }

        val tool = paymentToolsUseCase.getPaymentTool()
        if (tool != null) {
            // The tool counts as valid when the tools use case says so, and always in the mini
            // widget.
            val paymentMethodState = PaymentMethodState(
                paymentToolsUseCase.isToolsValid() ||
                        paymentScenarioUseCase.getScenarioType() == PaymentScenarioType.MINI_WIDGET,
                tool
            )

            if (paymentMethodState.paymentMethodTool.cardType == PaymentMethodType.NEW_CARD) {
                // Scan data is applied once; finishTools is called right after it is pushed.
                if (paymentToolsUseCase.getScanData() != null) {
                    scanCardData.value = paymentToolsUseCase.getScanData()
                    paymentToolsUseCase.finishTools()
                }

                cardInfo.value = paymentToolsUseCase.getCardInfo()
            }

            selectedToolState.value = paymentMethodState

            // Set only when not already true, so redraws with the same new-card tool do not emit
            // it again.
            if (paymentMethodState.paymentMethodTool.cardType == PaymentMethodType.NEW_CARD) {
                if (!isTrue(newCardSelected.value)) {
                    newCardSelected.value = true
                }
            }

            // Auto-payment controls need all three: a refill, params marked available by
            // updateAutoPaymentParams, and a tool that supports auto-payment.
            autoPaymentControlsVisible.value =
                shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL &&
                        autoPaymentParams.value?.isAvailable == true && tool.isAutoPaymentAvailable

            val bindingType = tool.eWalletBinding?.bindingType
            val isCard = bindingType == EWalletBindingType.BOUND_CARD ||
                    bindingType == EWalletBindingType.GENERAL_CARD ||
                    paymentMethodState.paymentMethodTool.cardType == PaymentMethodType.NEW_CARD

            // Saving is offered only for a selected payment item paid with a bound or general card
            // or a new card. With no item it is hidden.
            saveCardVisible.value = paymentItem.value?.let { it.selected && isCard } ?: false

            // Fiscal data is copied with the tool's availability and written back to the use case
            // before it is emitted, so both hold the same value.
            val isFiscalDeliveryAvailable = tool.isFiscalDeliveryAvailable
            fiscalDeliveryUseCase.setFiscalData(
                fiscalDeliveryUseCase.getFiscalData().copy(isAvailable = isFiscalDeliveryAvailable)
            )
            fiscalData.value = fiscalDeliveryUseCase.getFiscalData()

            // The fiscal metric is sent on the first render and again each time the selected tool
            // differs from the last one rendered.
            var toolChanged = false
            if (lastTool != paymentToolsUseCase.getPaymentTool()) {
                lastTool = paymentToolsUseCase.getPaymentTool()
                toolChanged = true
            }
            if (toolChanged || !fiscalLogged) {
                metricPushEvent.showFiscal(fiscalData.value?.fiscalType, isFiscalDeliveryAvailable)
                fiscalLogged = true
            }

            // For this complex type, the top-up config is fetched before the button text is set,
            // with loading shown meanwhile. The button is refreshed after success or failure.
            // Every other tool refreshes the button at once.
            if (tool.complexType == PaymentToolComplexType.MTS_DENGI_BANK_CARD) {
                val accountId = tool.id ?: ""
                addDisposable(
                    subscribeSingle(
                        topUpLewisConfigUseCase.getTopUpLewisConfig(accountId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { paymentLoading.value = true }
                            .doFinally { paymentLoading.value = false },
                        { updatePayButton() },
                        { e ->
                            logError(e)
                            updatePayButton()
                        }
                    )
                )
            } else {
                updatePayButton()
            }

            // Bonus info is shown only when the tool supports loyalty and the scenario is not
            // completed.
            bonusVisible.value = isTrue(tool.isLoyaltyAvailable) && !paymentScenarioUseCase.isCompleted()

            sbpTokenEnabled.value = tool.isUseSbpToken
        }

        // Runs even when no tool is selected, so the button state is always recomputed.
        validatePayButton()

        val paymentScenario = shareDataRepository.getSharedData().scenarioType
        // A refill that already has a loyalty state only refreshes it. With payment info present,
        // the balance is loaded and computed for the item's amount, and a failure falls back to a
        // zero balance. Without payment info the balance is zero.
        if (paymentScenario == PaymentScenarioType.REFILL && loyaltyState.value != null) {
            loyaltyState.refresh()
        } else if (shareDataRepository.getSharedData().paymentInfo != null) {
            val item = paymentItem.value
            // Bonus is computed on the item's current amount. Subscription ordinals 0, 1, 3 and 4
            // use that amount, ordinal 2 uses zero, and item types not listed also use zero.
            val loyaltyAmount: BigDecimal = when (item) {
                is PaymentItem.OptionItem,
                is PaymentItem.TitledItem,
                is PaymentItem.PlainItem,
                is PaymentItem.CheckedItem -> item.amountConfig.currentAmount
                is PaymentItem.SubscriptionItem -> when (item.subscriptionType.ordinal) {
                    0, 1 -> item.amountConfig.currentAmount
                    2 -> BigDecimal.ZERO
                    3, 4 -> item.amountConfig.currentAmount
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> BigDecimal.ZERO
            }

            addDisposable(
                subscribeSingle(
                    loyaltyInfoUseCase.loadLoyalty()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    { info -> loyaltyState.value = cashBackUseCase.calculateBonus(info, loyaltyAmount) },
                    { e ->
                        logError(e)
                        loyaltyState.value = Balance.ZeroBalance.zero
                    }
                )
            )
        } else {
            loyaltyState.value = Balance.ZeroBalance.zero
        }

        // Mandatory info depends on selectedToolState and cardInfo, both set above, and it also
        // rebuilds the auto-payment params.
        updateMandatoryInfo()

        // A null scenario logs nothing. A refill reports its auth state from the simple refill
        // init, and any other scenario reports it from payment info. Each is logged once per
        // showing.
        when (shareDataRepository.getSharedData().scenarioType) {
            null -> Unit
            PaymentScenarioType.REFILL -> {
                if (!refillScreenLogged) {
                    val isAuthorized = shareDataRepository.getSharedData().simpleRefillInit?.payerData?.isAuthUser
                    metricPushEvent.showToolState(
                        isAuthorized,
                        paymentToolsUseCase.getPaymentTool(),
                        !paymentToolsUseCase.isToolsValid()
                    )
                    refillScreenLogged = true
                }
            }
            else -> {
                if (!paymentScreenLogged) {
                    val isAuthorized = shareDataRepository.getSharedData().paymentInfo?.payerData?.isAuthUser
                    metricPushEvent.showPaymentState(
                        isAuthorized,
                        paymentToolsUseCase.getPaymentTool(),
                        !paymentToolsUseCase.isToolsValid(),
                        false
                    )
                    paymentScreenLogged = true
                }
            }
        }
    }

    /**
     * Looks up card info from the first six digits, except in card registration. With six or more
     * digits, no new request is made while the tools already hold card info. A newer lookup
     * disposes the previous one, so only the latest result updates cardInfo and mandatory info,
     * and failures are ignored. Dropping below six digits with card info present resets the tools
     * and clears it.
     */
    override fun onCardNumberChanged(bin: String) {
        if (paymentScenarioUseCase.getScenarioType() == PaymentScenarioType.CARD_REGISTER) return

        if (bin.length >= 6) {
            if (paymentToolsUseCase.getCardInfo() != null) {
                return
            }

            // Only the disposable is replaced; the old subscription stays in the base class list
            // but is already disposed.
            cardInfoDisposable?.dispose()

            addDisposable(
                subscribeSingle(
                    cardInfoUseCase.getCardInfo(bin.substring(0, 6))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    { info ->
                        cardInfo.value = info
                        updateMandatoryInfo()
                    },
                    { }
                ).also { cardInfoDisposable = it }
            )
        } else if (paymentToolsUseCase.getCardInfo() != null) {
            paymentToolsUseCase.resetTools()

            cardInfo.value = null
            updateMandatoryInfo()
        }
    }

    override fun onChangeToolClicked() {
        analyticsUseCase.openCardSelect()

        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    /**
     * Loads the service list, then starts the payment, all in the background. Subscribing shows
     * loading and starts the 3DS timer, and doFinally stops the timer. A success goes through
     * registerAutoPayment. A fatal error closes the flow, and any other error is routed to
     * handlePaymentError.
     */
    fun startRefillPaymentProcess() {
        addDisposable(
            subscribeSingle(
                serviceParamsUseCase.loadServices()
                    .flatMap { paymentProcessUseCase.startPaymentProcess(null) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        paymentLoading.value = true
                        start3DSTimer()
                    }
                    .doFinally { stop3DSTimer() },
                { result -> registerAutoPayment(result) },
                { e ->
                    logError(e)
                    paymentLoading.value = false
                    if (e.payError.errorIsFatal) {
                        closeOnCriticalError()
                    } else {
                        handlePaymentError(e.payError)
                    }
                }
            )
        )
    }

    override fun selectedToolEvent(): SingleLiveEvent<PaymentMethodState> = selectedToolState

    /**
     * Rebuilds the current auto-payment params for the selected tool. The promo is taken from the
     * promo map by the complex type code of the looked-up card info, or of the selected tool when
     * there is none, and falls back to the params' default promo. With no auto-payment data at
     * all, the params event becomes null.
     */
    fun updateAutoPaymentParams() {
        val sharedData = shareDataRepository.getSharedData()
        val autoPayments = sharedData.availableAutoPayments
        if (autoPayments != null) {
            val params = autoPayments.autoPaymentParams[autoPayments.currentAutoPaymentType]
            val promo = params?.paymentToolPromo?.let { promos ->
                val code = cardInfo.value?.complexType?.type
                    ?: paymentToolsUseCase.getPaymentTool()?.complexType?.type
                code?.let { promos[it] }
            }
            if (params != null) {
                params.currentPromo = promo ?: params.defaultPromo
            }

            // A tool with auto-payment keeps the stored choice, or the recommendation's checkbox
            // default while that choice is still null. Any other tool forces false. Because the
            // result is written back, a tool without auto-payment sets the flag to false, and a
            // later tool keeps false until onAutoPaymentChecked changes it.
            val isEnabled = if (isTrue(paymentToolsUseCase.getPaymentTool()?.isAutoPaymentAvailable)) {
                autoPayments.isAutoPaymentOn
                    ?: (sharedData.params?.autoPayment?.recommendation?.checkboxIsSelected ?: false)
            } else {
                false
            }
            autoPayments.isAutoPaymentOn = isEnabled

            autoPaymentChecked.value = autoPayments.isAutoPaymentOn
            autoPaymentParams.value = params
        } else {
            autoPaymentParams.value = null
        }
    }

    /**
     * In a refill, checking emits a result message with an action and unchecking does nothing
     * more. Otherwise, with an item and a loyalty balance, the balance type sets the cashback
     * direction. A charging balance gives withdrawal when checked and none when not. A detailed
     * balance gives withdrawal or charging. A flagged balance always gives charging, and any other
     * balance gives none.
     */
    override fun onCashbackChecked(isChecked: Boolean) {
        analyticsUseCase.openCardAmount()

        metricPushEvent.setLoading(isChecked)

        if (shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL) {
            if (isChecked) {
                resultMessage.value = resultMessageUseCase.toResultMessageDefault(MTSPayActionMessage(5))
            }
        } else {
            val value = paymentItem.value
            val balance = loyaltyState.value
            if (value != null && balance != null) {
                val sharedData = shareDataRepository.getSharedData()
                // Only charging and detailed balances remap the payment item with the balance
                // quantity and store the cashback flag. The other types only set the direction.
                val cashBackDirection = when (balance) {
                    is Balance.ChargingBalance -> {
                        paymentItem.value = paymentScenarioUseCase.mapPaymentFlow(value, balance.quantity, isChecked)

                        shareDataRepository.getSharedData().isCashbackOn = isChecked

                        if (!isChecked) CashbackDirection.NONE else CashbackDirection.WITHDRAWAL
                    }
                    is Balance.DetailedBalance -> {
                        paymentItem.value = paymentScenarioUseCase.mapPaymentFlow(value, balance.quantity, isChecked)

                        shareDataRepository.getSharedData().isCashbackOn = isChecked

                        if (isChecked) CashbackDirection.WITHDRAWAL else CashbackDirection.CHARGING
                    }
                    is Balance.BalanceWithFlags -> CashbackDirection.CHARGING
                    else -> CashbackDirection.NONE
                }
                sharedData.cashbackDirection = cashBackDirection
            }
        }
    }

    override fun onFiscalDeliveryClicked() {
        metricPushEvent.showEmpty()

        MTSPaySdk.getInstance()
        MTSPaySdk.getInstance().getSession().showCheck()
    }

    /**
     * Sets the button text from the payment item type: pay, save (or pay for an unselected
     * OptionItem), or card registration. An SBP tool that uses a token, or a completed scenario,
     * then overrides it with the token text and leaves topUpState as it was. Otherwise the top-up
     * state is recomputed.
     */
    fun updatePayButton() {
        val item = paymentItem.value
        if (item != null) {
            when (item) {
                is PaymentItem.AmountItem,
                is PaymentItem.TitledItem,
                is PaymentItem.SubscriptionItem,
                is PaymentItem.PlainItem -> payButtonText.value = R.string.pay_sdk_button_pay_text
                is PaymentItem.OptionItem -> payButtonText.value = if (!item.selected) {
                    R.string.pay_sdk_button_pay_text
                } else {
                    R.string.pay_sdk_button_pay_text_save
                }
                is PaymentItem.CheckedItem -> payButtonText.value = R.string.pay_sdk_button_pay_text_save
                is PaymentItem.InfoItem,
                is PaymentItem.PaymentInfoItem -> payButtonText.value = R.string.pay_sdk_button_pay_card_register
                else -> {
                }
            }
        }

        val tool = paymentToolsUseCase.getPaymentTool()
        if (tool?.cardType == PaymentMethodType.SBP &&
            (isTrue(tool.isUseSbpToken) || paymentScenarioUseCase.isCompleted())
        ) {
            payButtonText.value = R.string.pay_sdk_button_pay_sbp_token
        } else {
            val state: TopUpState
            // The refill-and-pay text and the top-up amount need both a balance shortfall and
            // stored top-up info. Example: amount 1500 with balance 1000 gives a top-up of 500.
            // When either value is missing, zero is used.
            if (isBalanceInsufficient() && shareDataRepository.getSharedData().topUpLewisInfo != null) {
                payButtonText.value = R.string.pay_sdk_button_pay_text_refill_and_pay

                val toolName = paymentToolsUseCase.getPaymentTool()?.displayTitle
                    ?: "\u041a\u043e\u0448\u0435\u043b\u0451\u043a"
                val balance = paymentToolsUseCase.getPaymentTool()?.balance?.amount
                val amount = selectedAmount.value
                var topUpAmount: BigDecimal? = null
                if (balance != null && amount != null) {
                    topUpAmount = amount.subtract(balance)
                }

                state = TopUpState.TopUp(topUpAmount ?: BigDecimal.ZERO, toolName)
            } else {
                state = TopUpState.Empty.instance
            }
            topUpState.value = state
        }
    }

    override fun onCardRegisterClicked() {
        analyticsUseCase.openCardAdd()

        resultMessage.value = resultMessageUseCase.toResultMessageDefault(MTSPayActionMessage(6))
    }

    override fun newCardSelectedEvent(): SingleLiveEvent<Boolean> = newCardSelected

    fun updateMandatoryInfo() {
        val info: PaymentMandatoryInfo? =
            if (selectedToolState.value?.paymentMethodTool?.cardType == PaymentMethodType.NEW_CARD &&
                cardInfo.value?.paymentMandatoryInfo != null
            ) {
                cardInfo.value?.paymentMandatoryInfo
            } else {
                selectedToolState.value?.paymentMethodTool?.paymentMandatoryInfo
            }

        mandatoryInfo.value = PaymentMandatoryHolder(info)

        updateAutoPaymentParams()
    }

    override fun payButtonTextEvent(): SingleLiveEvent<Int> = payButtonText

    override fun loyaltyStateEvent(): SingleLiveEvent<Balance> = loyaltyState

    /**
     * A new-card tool with no entered card disables the button. Otherwise the button is enabled
     * unless selectedAmount is outside the bounds from onStart; with min 1 and max 15000, an
     * amount of 0.5 or 20000 disables it. selectedAmount must be set whenever a bound is set. The
     * button text is refreshed on both paths.
     */
    fun validatePayButton() {
        if (paymentToolsUseCase.getPaymentTool()?.cardType == PaymentMethodType.NEW_CARD &&
            paymentToolsUseCase.getPaymentTool()?.card == null
        ) {
            payButtonEnabled.value = false
            updatePayButton()
            return
        }

        val min = minAmount
        val max = maxAmount
        val isOutOfBounds = (min != null && selectedAmount.value!! < min) ||
                (max != null && selectedAmount.value!! > max)

        payButtonEnabled.value = !isOutOfBounds
        updatePayButton()
    }

    override fun threeDsDelayedEvent(): SingleLiveEvent<Boolean> = threeDsDelayed

    override fun onAmountEdited() {
        amountEdited = true
    }

    /**
     * Clears the shown error and stores the amount to pay. With no tool selected it stops there.
     * SBP goes to its own screen. A shortfall covered by stored top-up info starts a top-up.
     * Otherwise the scenario picks a refill, card registration or a regular payment.
     */
    override fun onPayClicked() {
        analyticsUseCase.openCardPay()

        paymentError.value = null

        val item = paymentItem.value
        // In the payment scenario a TitledItem pays its configured amount; every other case pays
        // the selected amount.
        val sum = if (item is PaymentItem.TitledItem &&
            paymentScenarioUseCase.getScenarioType() == PaymentScenarioType.PAYMENT
        ) {
            item.amountConfig.currentAmount
        } else {
            selectedAmount.value
        }
        shareDataRepository.getSharedData().payAmount = sum

        val tool = paymentToolsUseCase.getPaymentTool() ?: return
        if (tool.cardType == PaymentMethodType.SBP) {
            metricPushEvent.deselectTool(paymentToolsUseCase.getPaymentTool())

            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance().getSession().showSbpPay()
            return
        }

        // The shortfall test uses selectedAmount but the top-up uses sum. A top-up starts only
        // when sum minus balance is above zero, and otherwise the flow falls through to the
        // regular payment paths.
        if (isBalanceInsufficient() && shareDataRepository.getSharedData().topUpLewisInfo != null) {
            val balance = paymentToolsUseCase.getPaymentTool()?.balance?.amount
            val topUp = if (sum != null && balance != null) sum.subtract(balance) else null

            if (topUp != null && topUp > BigDecimal.ZERO) {
                shareDataRepository.getSharedData().payWithTopUpLewis = true

                metricPushEvent.selectTool(paymentToolsUseCase.getPaymentTool())

                // The top-up request has no doFinally, so both callbacks clear loading. A success
                // stores the returned info as the new top-up info and opens the top-up status
                // screen, and an error goes to handlePaymentError.
                shareDataRepository.getSharedData().topUpLewisInfo?.let { info ->
                    addDisposable(
                        subscribeSingle(
                            topUpLewisUseCase.topUp(info.copy(topUpAmount = topUp))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { paymentLoading.value = true },
                            { result -> paymentLoading.value = false; shareDataRepository.getSharedData().topUpLewisInfo = result; MTSPaySdk.getInstance().getSession().showTopUpLewisStatusPay() },
                            { e ->
                                logError(e)
                                paymentLoading.value = false
                                handlePaymentError(e.payError)
                            }
                        )
                    )
                }
                return
            }
        }

        when {
            // A refill without an amount skips this branch and reaches the generic payment branch
            // below.
            shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.REFILL && sum != null -> {
                metricPushEvent.deselectTool(paymentToolsUseCase.getPaymentTool())
                startRefillPaymentProcess()
            }
            // Card registration has no fatal-error check; every failure goes to
            // handlePaymentError, and a success opens the 3DS screen.
            shareDataRepository.getSharedData().scenarioType == PaymentScenarioType.CARD_REGISTER -> {
                addDisposable(
                    subscribeSingle(
                        cardRegisterUseCase.startCardRegisterProcess()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { paymentLoading.value = true }
                            .doFinally { paymentLoading.value = false },
                        { MTSPaySdk.getInstance().getSession().showConfirm3DSecure() },
                        { e ->
                            logError(e)
                            paymentLoading.value = false
                            handlePaymentError(e.payError)
                        }
                    )
                )
            }
            else -> {
                // The regular payment mirrors startRefillPaymentProcess without loading the
                // service list first. The timer runs for the whole request, and the result reaches
                // processPaymentResult through registerAutoPayment.
                metricPushEvent.deselectTool(paymentToolsUseCase.getPaymentTool())
                addDisposable(
                    subscribeSingle(
                        paymentProcessUseCase.startPaymentProcess(null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                paymentLoading.value = true
                                start3DSTimer()
                            }
                            .doFinally { stop3DSTimer() },
                        { result -> registerAutoPayment(result) },
                        { e ->
                            logError(e)
                            paymentLoading.value = false
                            if (e.payError.errorIsFatal) {
                                closeOnCriticalError()
                            } else {
                                handlePaymentError(e.payError)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Reports the tap to analytics and metrics only; the state does not change.
     */
    override fun onLoyaltyClicked() {
        analyticsUseCase.openCardWallet()

        metricPushEvent.onCardClicked()
    }

    override fun titleEvent(): SingleLiveEvent<String?> = title
}
