/*
 * Runs the SBP bank selection screen. It loads the session's banks, filters them by the typed
 * query, and, when a bank is picked, reuses a cached invoice or creates one, then emits a
 * BankStartAction. The fragment gets results through single-shot LiveData events, and screen
 * changes go through the SDK session. The loaded banks, the query, the return URL and the
 * first-entry flag live in fields that onBack resets. onFragmentReady sets the return URL that
 * invoice requests use; until it runs, that URL is null.
 */
package ru.telvolin.paysdk.presentation.sbp.pay


import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.pay.PaySessionStore
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.BillRequestUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SessionState
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.StatusSessionType
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.SbpInvoiceUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeObsEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import pay.presentation.util.isTrue
import pay.presentation.util.sendExceptionMetric
import sbp.BankListState

internal class SBPPayFragmentViewModelImpl(
    private val sbpPayAvailableBanksUseCase: BillRequestUseCase,
    private val invoiceCreateUseCase: SbpInvoiceUseCase,
    private val topUpLewisInvoiceCreateUseCase: SbpInvoiceUseCase,
    private val paymentScenarioUseCase: PaymentScreenState,
    private val sessionScenarioUseCase: SessionState,
    private val paymentToolsUseCase: ToolsFlowState,
    private val metricPushEvent: MetricPushEventUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val sharedDataRepository: PaySessionStore
) : PaySdkBaseViewModel(), SbpPayViewModel {

    /**
     * True while an invoice request is in flight, false once it ends in any way.
     */
    private val payEvent = SingleLiveEvent<Boolean>()
    private val payErrorEvent = SingleLiveEvent<Boolean>()
    private val amountEvent = SingleLiveEvent<BankListState>()
    private val bankEvent = SingleLiveEvent<BankStartAction>()
    /**
     * Gets the non-fatal invoice creation errors; fatal ones open the result screen instead.
     */
    private val stateEvent = SingleLiveEvent<MTSPayError>()
    private val screenStateEvent = SingleLiveEvent<BankListState>()
    private var flowStarted = false
    /**
     * Case-insensitive substring that the loaded banks are filtered by; empty matches every named
     * bank.
     */
    private var searchQuery = ""
    private var returnUrl: String? = null
    /**
     * The last unfiltered list from the server. Filtering always starts from it, so typing never
     * calls the server again.
     */
    private var banks: List<SBPBankInfo> = ArrayList()

    override fun getPayEvent() = payEvent
    override fun getPayErrorEvent() = payErrorEvent
    // The screen's bank list states
    override fun getAmountEvent() = screenStateEvent
    override fun getBankEvent() = bankEvent
    override fun getStateEvent() = stateEvent

    override fun updateState(sbpStateFlow: SbpStateFlow) = paymentScenarioUseCase.setSbpState(sbpStateFlow)

    override fun onFragmentReady(redirectUrl: String) {
        this.returnUrl = "$redirectUrl.paysdksbpreturn://open"
        // While the payment scenario is loading (back from the bank's app or page), the SBP status
        // screen opens and no bank list is requested.
        if (paymentScenarioUseCase.isLoading) {
            MTSPaySdk.getInstance().getSession().showSbpStatusPay()
            return
        }
        // Analytics fire only on the first entry. onBack clears flowStarted, so coming back
        // reports again.
        if (!flowStarted) {
            analyticsUseCase.openCardIssuer()
            metricPushEvent.onBackClicked()
            flowStarted = true
        }
        loadSbpBanks()
    }

    override fun onPhoneChanged(input: String) {
        // Filters only the banks already loaded; no new request is made.
        searchQuery = input
        updateScreenState()
    }

    override fun onRetry() {
        // Sets the scenario state before the status screen opens, so that screen shows the
        // app-not-installed case.
        updateState(SbpStateFlow.APP_NOT_INSTALLED)
        MTSPaySdk.getInstance().getSession().showSbpStatusPay()
    }

    override fun onBack() {
        // Clears the loaded list, the query and the cached invoice so that the next entry starts
        // fresh.
        flowStarted = false
        banks = ArrayList()
        searchQuery = ""
        getInvoiceCreateUseCase().clearInvoice()
        analyticsUseCase.openCardFee()
        // REFILL_LEWIS goes back to the Lewis refill screen. Every other scenario goes through MTSPaySdk.getInstance().getSession().showPaymentTools().
        when (paymentScenarioUseCase.scenarioType) {
            PaymentScenarioType.REFILL_LEWIS -> {
                MTSPaySdk.getInstance().getSession().showLewisRefill()
            }
            else ->
                MTSPaySdk.getInstance().getSession().showPaymentTools()
        }
    }

    override fun onNextClicked() {
        // Turns off SBP token use. After that, updateScreenState drops the header and any
        // empty-list error can't be retried. The fresh invoice and bank list that follow reflect
        // this.
        paymentToolsUseCase.paymentTool?.isUseSbpToken = false
        getInvoiceCreateUseCase().clearInvoice()
        loadSbpBanks()
    }

    override fun onCloseScreen() {
        metricPushEvent.onRetryClicked()
        analyticsUseCase.openCardBonus()
    }

    override fun selectBank(sbpBankInfo: SBPBankInfo) {
        // Stores the bank name in shared session data before the invoice is requested.
        sharedDataRepository.sharedData.selectedBankName = sbpBankInfo.name
        metricPushEvent.showTitle(sbpBankInfo.name)
        analyticsUseCase.openCardVerify()
        val viewEvent = payEvent
        val invoiceCreateUseCase = getInvoiceCreateUseCase()
        // A cached invoice is dropped if token mode is on or the scenario has completed, so a new
        // one is created. Otherwise the cached invoice is reused with no network call.
        if (paymentToolsUseCase.paymentTool?.isUseSbpToken.isTrue() ||
            paymentScenarioUseCase.isCompleted
        ) {
            invoiceCreateUseCase.clearInvoice()
        }
        invoiceCreateUseCase.invoiceInfo?.let { invoice ->
            emitBankStartAction(invoice, sbpBankInfo)
        } ?: run {
            MTSPaySdk.getInstance()
            callInvoiceCreate(sbpBankInfo, invoiceCreateUseCase, viewEvent)
        }
    }

    fun callInvoiceCreate(
        bankInfo: SBPBankInfo,
        invoiceCreateUseCase: SbpInvoiceUseCase,
        viewEvent: SingleLiveEvent<Boolean>
    ) {
        // Requests an invoice for the return URL on the io scheduler and delivers the result on
        // the main thread. The view event stays true from subscription until the request finishes,
        // and the disposable is tracked by the base view model.
        addDisposable(
            invoiceCreateUseCase
                .createInvoice(returnUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewEvent.value = true
                }.doFinally { viewEvent.value = false }
                .paySdkSubscribeObsEx(
                    onNext = InvoiceCreateConsumer(
                        viewModel = this,
                        bankInfo = bankInfo
                    ),
                    onError = { error ->
                        error.sendExceptionMetric()
                        if (error.payError.errorIsFatal) {
                            // A fatal error ends the flow on the result screen; any other error is
                            // left on stateEvent for the fragment to show.
                            MTSPaySdk.getInstance().getSession().showResultPay()
                        } else {
                            stateEvent.value = error.payError
                        }
                    }
                )
        )
    }

    /**
     * Top-up sessions use their own invoice use case. selectBank, onNextClicked and onBack all go
     * through this method, so they clear and reuse the same cached invoice.
     */
    fun getInvoiceCreateUseCase() =
        if (sessionScenarioUseCase.sessionStatus == StatusSessionType.TOP_UP_LEWIS) {
            topUpLewisInvoiceCreateUseCase
        } else {
            invoiceCreateUseCase
        }

    fun loadSbpBanks() {
        // Requests the session's bank list on io and observes it on the main thread, which is the
        // same as calling observeOn. The screen shows Loading while the request runs. On success
        // the list is stored and the filter is applied again; any error goes to the result screen.
        addDisposable(
            SingleObserveOn(
                sbpPayAvailableBanksUseCase.requestBill(sessionScenarioUseCase.sessionId).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            )
                .doOnSubscribe {
                    screenStateEvent.value = BankListState.Loading
                }
                .paySdkSubscribeEx(
                    onSuccess = {
                        banks = it
                        updateScreenState()
                    },
                    onError = { error ->
                        error.sendExceptionMetric()
                        MTSPaySdk.getInstance().getSession().showResultPay()
                    }
                )
        )
    }

    fun updateScreenState() {
        // An empty list is kept as it is. Otherwise only banks whose name contains the query,
        // ignoring case, are kept.
        val filteredBanks = banks
            .let { banks ->
                if (banks.isEmpty()) {
                    banks
                } else {
                    banks.filter { bank ->
                        bank.name?.lowercase()?.contains(searchQuery.lowercase()).isTrue()
                    }
                }
            }
        // Token mode counts only while the scenario has not completed. In that mode the subtitle
        // header is shown.
        val useToken = paymentToolsUseCase.paymentTool?.isUseSbpToken.isTrue() && !paymentScenarioUseCase.isCompleted
        val header = R.string.mts_pay_ui_sbp_pay_fragment_subtitle.takeIf { useToken }
        // For example, if no bank matches in token mode, the result is BankError with
        // retryable=true and the token not-found text. Without token mode, retryable is false and
        // the plain not-found text is used.
        val state = if (filteredBanks.isNotEmpty()) {
            BankListState.BanksLoaded(banksList = filteredBanks, code = header)
        } else {
            BankListState.BankError(
                retryable = useToken,
                attempt = if (useToken) {
                    R.string.mts_pay_ui_sbp_pay_fragment_bank_not_found_token
                } else {
                    R.string.mts_pay_ui_sbp_pay_fragment_bank_not_found
                },
                code = header
            )
        }
        screenStateEvent.value = state
    }

    fun emitBankStartAction(
        invoice: InvoiceCreateInfo,
        bankInfo: SBPBankInfo?
    ) {
        val paymentPageUrl = invoice.paymentPageUrl
        var bankWebUrl: String? = null
        val bankUrl = bankInfo?.webClientUrl
        val isActiveWebURL = bankInfo?.isWebClientActive
        // A bank web URL is built only when the bank has a web client URL and its web client is
        // marked active; otherwise it stays null.
        if (bankUrl != null && isActiveWebURL != null && isActiveWebURL) {
            val qrId = invoice.qrcId
            // Adds a slash only when one is missing: "base" and "base/" with qrcId "Q1" both give
            // "base/Q1".
            val separator = if (bankUrl.last() == '/') "" else "/"
            bankWebUrl = "$bankUrl$separator$qrId"
        }
        val action = BankStartAction(paymentPageUrl, bankInfo, bankWebUrl)
        // The action goes both to the fragment and to the payment scenario use case.
        bankEvent.value = action
        paymentScenarioUseCase.startBankAction(action)
    }

}
