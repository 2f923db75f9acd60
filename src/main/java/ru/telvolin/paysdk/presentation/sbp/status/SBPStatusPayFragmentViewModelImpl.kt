/*
 * Drives the SBP payment status screen: onStart loads the app lookup state and, unless no app was
 * found, subscribes to the bank start observable on an IO thread, with results delivered on the
 * main thread. Each outcome goes through onStatus, which ignores IN_PROGRESS results and then
 * either shows the result screen or posts a result message. The lookup state kept in statusEvent
 * later steers onCheckStatus and onBack navigation. onCancel either creates a new invoice or
 * re-emits the current bank start action. Four SingleLiveEvents carry these outputs to the
 * fragment.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import payment.success.PaymentOutcome
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.SessionState
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.StatusSessionType
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.SbpInvoiceUseCase
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SbpBankStartUseCase
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SbpStatusUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.utils.ext.subscribeObservable
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import sbp.AppLookupState
import app.util.isTrue
import pay.presentation.util.sendExceptionMetric
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

/**
 * ViewModel для отображения [SBPStatusPayFragment].
 */
internal class SBPStatusPayFragmentViewModelImpl(
    private val sbpPayStatusUseCase: SbpBankStartUseCase,
    private val sbpPayConfigScreenUseCase: SbpStatusUseCase,
    internal val paymentScenarioUseCase: PaymentScreenState,
    private val successResultScreenVisible: FlagProvider,
    private val sessionScenarioUseCase: SessionState,
    private val paymentToolsUseCase: ToolsFlowState,
    private val invoiceCreateUseCase: SbpInvoiceUseCase,
    private val topUpLewisInvoiceCreateUseCase: SbpInvoiceUseCase,
    private val resultMessageUseCase: MessageTransformer,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
) : PaySdkBaseViewModel(), SbpStatusViewModel {

    /**
     * Set only by onCancel, when neither an SBP token nor a completed scenario calls for a new
     * invoice; the value may be null.
     */
    internal val bankStartActionEvent = SingleLiveEvent<BankStartAction>()
    /**
     * Holds the lookup state from onStart; onCheckStatus and onBack read it back, so its value
     * must be set by onStart first.
     */
    private val statusEvent = SingleLiveEvent<AppLookupState>()
    private val resultMessageEvent = SingleLiveEvent<MTSPayResultMessage>()
    private val errorEvent = SingleLiveEvent<MTSPayError>()

    /**
     * Stays null until onStart runs, so an invoice created before onStart gets a null return URL.
     */
    private var returnUrl: String? = null
    /**
     * Makes openCardType fire once per visit; onBack clears it so the next onStart fires it again.
     */
    private var analyticsStarted = false

    /**
     * The getters expose the events under the interface's names: status gives the result message,
     * navigation gives the lookup state, finish gives the error, and retry gives the bank start
     * action.
     */
    override fun getStatusEvent() = resultMessageEvent

    override fun getNavigationEvent() = statusEvent

    override fun getFinishEvent() = errorEvent

    override fun getRetryEvent() = bankStartActionEvent

    override fun onStart(redirectUrl: String) {
        returnUrl = "${redirectUrl}.paysdksbpreturn://open"
        if (!analyticsStarted) {
            analyticsUseCase.openCardType()
            analyticsStarted = true
        }
        statusEvent.value = sbpPayConfigScreenUseCase.loadStatus(false)
        // When no app was found, polling is skipped and only the lookup state is published.
        if (statusEvent.value != AppLookupState.AppNotFound) {
            val observable = sbpPayStatusUseCase.getStartObservable()
                .subscribeOn(Schedulers.io()) // выполняем все действия в фоновом потоке
                .observeOn(AndroidSchedulers.mainThread())
            // The subscription is passed to addDisposable below, together with the view model's
            // other subscriptions.
            val subscriber = subscribeObservable(
                observable,
                { outcome -> onStatus(outcome) },
                { e ->
                    e.sendExceptionMetric()
                    // Only an OUTSIDE_TOP_UP_LEWIS session publishes the error to errorEvent.
                    // Other sessions just take the result screen path.
                    when (sessionScenarioUseCase.getSessionStatus()) {
                        // In a TOP_UP_LEWIS session the error is posted to errorEvent before
                        // payment tools are shown; any other session type skips errorEvent and
                        // opens the result screen.
                        StatusSessionType.TOP_UP_LEWIS -> {
                            errorEvent.value = e.payError
                            MTSPaySdk.getInstance().getSession().showPaymentTools()
                        }
                        else -> {
                            MTSPaySdk.getInstance().getSession().showResultPay()
                        }
                    }
                }
            )
            addDisposable(subscriber)
        }
    }

    override fun onCheckStatus() {
        when (statusEvent.value) {
            // AppNotFound and TokenCreate go back to the bank list. Every other status, including
            // null, opens the payment status screen.
            AppLookupState.AppNotFound, AppLookupState.TokenCreate -> {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showSbpPay()
            }
            else -> {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showStatusPay()
            }
        }
    }

    override fun onCancel() {
        analyticsUseCase.openCardOffer()
        val bankStartAction = sbpPayStatusUseCase.getBankStartAction()
        // A TOP_UP_LEWIS session uses its own invoice use case; every other session type uses the
        // default one.
        val invoiceUseCase = when (sessionScenarioUseCase.getSessionStatus()) {
            StatusSessionType.TOP_UP_LEWIS -> topUpLewisInvoiceCreateUseCase
            else -> invoiceCreateUseCase
        }
        // A new invoice is created when the payment tool uses an SBP token or the payment scenario
        // is completed; otherwise the current bank action is re-emitted to the fragment.
        if (paymentToolsUseCase.getPaymentTool()?.isUseSbpToken.isTrue() || paymentScenarioUseCase.isCompleted()) {
            MTSPaySdk.getInstance()
            callInvoiceCreate(bankStartAction, invoiceUseCase)
        } else {
            bankStartActionEvent.value = bankStartAction
        }
    }

    override fun onBack() {
        analyticsStarted = false
        analyticsUseCase.openCardPay()
        // When there is no bank start action, onBack only records analytics and does not navigate.
        sbpPayStatusUseCase.getBankStartAction()?.let { action ->
            if (action.hasMoreBanks) {
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showSbpPay()
            } else {
                // A null status counts as not in progress, so it leads to payment tools.
                if (statusEvent.value?.inProgress == true) {
                    MTSPaySdk.getInstance()
                    MTSPaySdk.getInstance().getSession().showLewisRefill()
                } else {
                    MTSPaySdk.getInstance().getSession().showPaymentTools()
                }
            }
        }
    }

    override fun onClose() {
        analyticsUseCase.openCardStatus()
        metricPushEvent.onCloseClicked()
    }

    /**
     * A poll still in progress keeps the screen; a final one ends it: the result screen where it
     * is shown (a Lewis refill), else the result message that closes the SDK.
     */
    private fun onStatus(outcome: PaymentOutcome) {
        // A missing result or an IN_PROGRESS result leaves the screen as it is and waits for the
        // next emission.
        val result = outcome.result ?: return
        if (result.status == PaymentConfirmStatusType.IN_PROGRESS) return
        // The flag decides between opening the result screen and posting the default result
        // message, which the fragment observes through getStatusEvent.
        if (successResultScreenVisible.isEnabled()) {
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            analyticsUseCase.openCardDate()
            analyticsUseCase.openCardTotal()
            resultMessageEvent.value = resultMessageUseCase.toResultMessageDefault()
        }
    }

    private fun callInvoiceCreate(action: BankStartAction?, useCase: SbpInvoiceUseCase) {
        val observable = useCase.createInvoice(returnUrl)
            .subscribeOn(Schedulers.io()) // выполняем все действия в фоновом потоке
            .observeOn(AndroidSchedulers.mainThread())
        val subscriber = subscribeObservable(
            observable,
            { InvoiceCreateObserver(this, action).accept(it) },
            { e ->
                e.sendExceptionMetric()
            },
        )
        addDisposable(subscriber)
    }

}
