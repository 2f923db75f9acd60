/*
 * Drives the payment result screen. refreshResult takes the state from ResultPaymentUseCase, gives
 * it to resultStateEvent and branches on what resultStateEvent.d() yields. onResultAction and
 * onButtonClicked branch on that same value, so they see a state only after a refresh. Analytics
 * and metrics are sent along the way, and three private flags keep the banner-shown report, the
 * first-success report and the auto-payment event from repeating. User actions become one-shot
 * events for the fragment: messages, links, dismiss, retry and button lists.
 */
package ru.telvolin.paysdk.presentation.result

import ru.telvolin.paysdk.PaySdkNavigation
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.BannerUseCase
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ResultMessageUseCase
import ru.telvolin.paysdk.presentation.model.MTSPayActionType
import ru.telvolin.paysdk.presentation.model.MTSPayResultMessage
import ru.telvolin.paysdk.presentation.result.model.AutoPaymentState
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdk.presentation.result.model.ErrorResultState
import ru.telvolin.paysdk.presentation.result.model.ResultButtonItem
import ru.telvolin.paysdk.presentation.result.model.ResultMessageItem
import ru.telvolin.paysdk.presentation.result.model.ResultMessageState
import ru.telvolin.paysdk.presentation.result.model.ResultPaymentState
import ru.telvolin.paysdk.presentation.result.model.ResultUiState
import ru.telvolin.paysdk.presentation.result.usecase.ResultPaymentUseCase
import ru.telvolin.paysdkcore.domain.model.Banner
import ru.telvolin.paysdkcore.domain.model.ErrorDomainModel
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * Логика экрана результата платежа (баннер, автоплатёж, кнопки, аналитика).
 */
internal class ResultPayFragmentViewModelImpl(
    private val resultPaymentUseCase: ResultPaymentUseCase,
    private val resultMessageUseCase: ResultMessageUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
    private val bannerUseCase: BannerUseCase,
) : PaySdkBaseViewModel(), ResultPayFragmentViewModel {

    /**
     * Given null at the start of every refreshResult and a banner's extSystemUrl in
     * onBannerAction.
     */
    override val bannerTextEvent: SingleLiveEvent<String> = SingleLiveEvent()
    override val resultStateEvent: SingleLiveEvent<ResultUiState> = SingleLiveEvent()
    override val messageEvent: SingleLiveEvent<MTSPayResultMessage> = SingleLiveEvent()
    override val actionEvent: SingleLiveEvent<ResultMessageItem> = SingleLiveEvent()
    override val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val retryEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val buttonsEvent: SingleLiveEvent<List<ResultButtonItem>> = SingleLiveEvent()
    override val autoPaymentEvent: SingleLiveEvent<AutoPaymentState> = SingleLiveEvent()

    /** Флаги однократной отправки метрик, аналитики и события автоплатежа. */
    private var bannerHandled: Boolean = false
    /**
     * Starts true so the first success refresh that has an auto-payment state emits it; every
     * button click sets it back to true.
     */
    private var pendingAutoPaymentUpdate: Boolean = true
    /**
     * Guards firstSuccessResultShown only, so it fires once per view model, on the first success
     * result whose type has ordinal 0 or 1.
     */
    private var autoPaymentTracked: Boolean = false

    override fun handleBanner(banner: Banner) {
        // Later calls do nothing, even for a different banner, so the shown metric goes out at
        // most once per view model.
        if (bannerHandled) return

        if (bannerUseCase.isLewisBanner(banner)) {
            analyticsUseCase.lewisBannerShown()
        }

        metricPushEvent.pushBannerShown(banner.alias)
        bannerHandled = true
    }

    override fun onResultAction() {
        with(analyticsUseCase) {
            resultCloseClicked()

            // Anything other than ResultPaymentState, null included, is reported as a failed
            // close.
            if (resultStateEvent.d() is ResultPaymentState) {
                successResultClosed()
            } else {
                failedResultClosed()
            }

        }
        val messageItem = ResultMessageItem(resultMessageUseCase.getResultMessage())
        actionEvent.j(messageItem)

        // Error and message states push a metric only when they carry an error; a success state
        // pushes its own closed metric instead.
        val state = resultStateEvent.d()
        state?.let {
            when (it) {
                is ErrorResultState -> it.error?.let(::handleError)
                is ResultMessageState -> it.error?.let(::handleError)
                is ResultPaymentState -> {
                    metricPushEvent.pushSuccessResultClosed()
                }
            }
        }
    }

    /**
     * A null state or null status does nothing. Ordinal 1 pushes the disabled metric and
     * analytics, ordinal 0 sends only the enabled analytics, and other ordinals send nothing.
     */
    private fun applyAutoPaymentStatus(autoPaymentState: AutoPaymentState?) {
        val state = autoPaymentState ?: return
        val status = state.status ?: return
        with(analyticsUseCase) {
            // Выбор по порядковому номеру константы AutoPaymentStatusType
            when (status.ordinal) {
                1 -> {
                    metricPushEvent.pushAutoPaymentDisabled()
                    autoPaymentDisabledShown()
                }
                0 -> autoPaymentEnabledShown()
            }
        }
    }

    private fun handleError(errorDomainModel: ErrorDomainModel) {
        // An empty code takes precedence, so a fatal error with no code pushes only
        // pushErrorWithoutCode; a coded non-fatal error pushes nothing.
        if (errorDomainModel.errorCode.isEmpty()) metricPushEvent.pushErrorWithoutCode()
        else if (errorDomainModel.errorIsFatal) metricPushEvent.pushFatalError()
    }

    override fun refreshResult() {
        // Banner text is reset on every refresh, before the new state is handled.
        bannerTextEvent.j(null)

        val result = resultPaymentUseCase.getResultState()
        resultStateEvent.j(result)

        // The branch is taken on what resultStateEvent.d() yields after the new result was given
        // to it, not on result directly.
        when (val resultState = resultStateEvent.d()) {
            is ResultPaymentState -> {
                metricPushEvent.pushSuccessResultShown()
                val payment = resultState.autoPayment

                applyAutoPaymentStatus(payment)

                // Выбор по порядковому номеру константы типа результата
                when (resultState.resultType.ordinal) {
                    0, 1 -> {
                        analyticsUseCase.successResultShown()

                        if (!autoPaymentTracked) {
                            analyticsUseCase.firstSuccessResultShown()
                            autoPaymentTracked = true
                        }
                    }
                }

                // Example: a refresh emits the state and clears the flag, a second refresh skips
                // it, a button click re-arms it, and the next refresh emits again.
                payment?.takeIf { pendingAutoPaymentUpdate }?.let { paymentState ->
                    autoPaymentEvent.j(paymentState)
                    pendingAutoPaymentUpdate = false
                }
            }

            is ResultMessageState -> {
                applyAutoPaymentStatus(resultState.autoPayment)
                analyticsUseCase.failedResultShown()
            }

            is ErrorResultState -> Unit
            // No state means no analytics, but the result message below is still published.
            null -> Unit
        }

        val resultMessage = resultMessageUseCase.getResultMessage()
        messageEvent.j(resultMessage)
    }

    override fun onButtonClicked(buttonType: ButtonType) {
        analyticsUseCase.resultButtonClicked(buttonType)
        // Set before the branch, so every button type, even one with no branch, re-arms the
        // auto-payment event for the next refresh.
        pendingAutoPaymentUpdate = true
        val state = resultStateEvent.d()
        // Выбор по порядковому номеру константы ButtonType
        when (buttonType.ordinal) {
            // Ordinal 0 and ordinals above 6 match no branch and only get the analytics call and
            // the flag reset.
            1 -> {
                if (state is ResultPaymentState) {
                    val payment = state.autoPayment
                    // This holds whenever an auto-payment state exists with a non-null isEnabled;
                    // otherwise only the retry metric and navigation run.
                    if (payment?.isEnabled == true || payment?.isEnabled == false) {
                        analyticsUseCase.autoPaymentRetryClicked()
                    }
                }
                metricPushEvent.pushRetryClicked()
                PaySdkNavigation.ensureInitialized()
                PaySdkNavigation.router().backToStart()
            }
            2 -> {
                if (state is ResultPaymentState) {
                    val payment = state.autoPayment
                    if (payment?.isEnabled == true || payment?.isEnabled == false) {
                        analyticsUseCase.autoPaymentSettingsClicked()
                    }
                }
                actionEvent.j(ResultMessageItem(resultMessageUseCase.getResultMessage(MTSPayActionType.SHOULD_OPEN_AUTO_PAYMENT_SETTINGS)))
            }
            3 -> dismissEvent.j(true)
            4 -> retryEvent.j(true)
            // Only a ResultMessageState supplies buttons; with any other state nothing is emitted.
            5 -> {
                (state as? ResultMessageState)?.let {
                    buttonsEvent.j(it.buttons)
                }
            }
            6 -> actionEvent.j(
                ResultMessageItem(
                    resultMessageUseCase.getResultMessage(MTSPayActionType.SHOULD_OPEN_SUPPORT)
                )
            )
        }
    }

    override fun onBannerAction(banner: Banner) {
        metricPushEvent.pushBannerClicked(banner.alias)
        // A Lewis banner always opens the landing through actionEvent and never uses its
        // extSystemUrl.
        if (bannerUseCase.isLewisBanner(banner)) {
            analyticsUseCase.lewisBannerClicked()
            actionEvent.j(
                ResultMessageItem(
                    resultMessageUseCase.getResultMessage(MTSPayActionType.SHOULD_OPEN_LEWIS_LANDING)
                )
            )
            return
        }

        val url = banner.extSystemUrl
        // With a null or empty URL only the click metric is sent.
        if (url.isNullOrEmpty()) return

        bannerTextEvent.j(url)
    }
}
