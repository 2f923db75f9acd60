package ru.telvolin.paysdk.presentation.confirm3ds

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import fx.CenteredTitleType
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.CardRegisterConfirmUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.PaymentConfirmUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.view.WebView3DSecure
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

/**
 * Opens at TOP screen mode with the pay_sdk_refill_confirm_3ds layout.
 */
internal class Confirm3DSFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_confirm_3ds) {

    override val screenModeConfig: MTSPayScreenMode
        get() = MTSPayScreenMode.TOP

    private lateinit var viewModel: Confirm3dsViewModel

    /**
     * Nullable because the web view exists only after onViewCreated; every lifecycle callback
     * reaches it through a safe call.
     */
    private var webView: WebView3DSecure? = null

    private lateinit var progressBar: ProgressBar

    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is rebuilt on every onCreate, but the provider calls it only when this
        // fragment has no view model yet. All dependencies come from the SdkController singleton.
        val viewModelFactory = Confirm3DSViewModelFactory(
            paymentConfirmUseCase = PaymentConfirmUseCaseImpl(
                MTSPaySdk.SdkController.getInstance().shareDataRepository,
                MTSPaySdk.SdkController.getInstance().getRepository(),
            ),
            analyticsUseCase = MTSPaySdk.SdkController.getInstance().getUseCase(),
            successResultScreenVisible = SuccessResultScreenVisibleUseCaseImpl(MTSPaySdk.SdkController.getInstance().shareDataRepository),
            resultMessageUseCase = PayResultMessageFactory(MTSPaySdk.SdkController.getInstance().shareDataRepository),
            autoPaymentRegisterUseCase = AutoPaymentRegisterUseCaseImpl(
                MTSPaySdk.SdkController.getInstance().shareDataRepository,
                MTSPaySdk.SdkController.getInstance().getRepository(),
            ),
            metricPushEvent = MTSPaySdk.SdkController.getInstance().getMetricPushEvent(),
            cardRegisterConfirmUseCase = CardRegisterConfirmUseCaseImpl(
                MTSPaySdk.SdkController.getInstance().shareDataRepository,
                MTSPaySdk.SdkController.getInstance().getRepository(),
            ),
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(MTSPaySdk.SdkController.getInstance().shareDataRepository),
            shareDataRepository = MTSPaySdk.SdkController.getInstance().shareDataRepository,
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[Confirm3DSFragmentViewModelImpl::class.java]

        // The provider returns Confirm3DSFragmentViewModelImpl, so the cast holds; registering it
        // lets the view model follow this fragment's lifecycle.
        lifecycle.addObserver(viewModel as Confirm3DSFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmptyHandler()

        webView = view.findViewById(R.id.paySdkRefillWebView3DSecure)
        // The bundle is null on first creation, so page state is restored only on recreation,
        // pairing with saveState in onSaveInstanceState.
        savedInstanceState?.let { webView?.restoreState(it) }

        progressBar = view.findViewById(R.id.paySdkRefillProgressBar)

        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        titleText = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        subtitleText = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)

        // Callbacks are attached after the web view is looked up; before that the safe call would
        // skip them.
        setupWebView()

        titleView.titleType = CenteredTitleType(R.string.pay_sdk_refill_web_view_three_d_secure)

        // Title back, close and system back all end in submit(), so every exit takes one path.
        titleView.onBackPressed = {
            viewModel.submit()
        }

        titleView.onClosePressed = {
            viewModel.submit()
        }

        // Подписаться на события
        observe(viewModel.loadingEvent()) { isLoading ->
            loading(isLoading)
        }
        observe(viewModel.timeoutEvent()) {
            timeout(it)
        }
        observe(viewModel.resultEvent()) {
            pay3DSResult(it)
        }
        observe(viewModel.stateEvent()) {
            finish3DS(it)
        }
        observe(viewModel.redirectEvent()) {
            redirect(it)
        }
        observe(viewModel.finishEvent()) {
            invokeFinishListener(it)
        }
        observe(viewModel.dataEvent()) {
            showCloseAlert(it)
        }
        observe(viewModel.errorEvent()) {
            setCloseAlertErrorText(it)
        }
        observe(viewModel.finishEvent()) {
            setAlertOK(it)
        }
    }

    override fun onPause() {
        super.onPause()

        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        webView?.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        webView?.saveState(outState)
    }

    override fun onBackPressed() {
        viewModel.submit()
    }

    /**
     * Показать или скрыть лоадер
     *
     * @param isLoading - bool значение, которое показывает, идёт ли операция
     */
    private fun loading(isLoading: Boolean) {
        // Loader and web view are never visible together.
        progressBar.isVisible = isLoading
        webView?.isVisible = !isLoading

        // Hiding the loader always switches the texts to the load-problem message.
        if (isLoading) {
            titleText.text = getString(R.string.pay_sdk_three_d_secure_result_finish_title)
            subtitleText.setText(R.string.pay_sdk_refill_three_d_secure_loading_text)
        } else {
            titleText.text = getString(R.string.pay_sdk_refill_three_d_secure_load_problem_title)
            subtitleText.setText(R.string.pay_sdk_refill_three_d_secure_try_later_text)
        }
    }

    /**
     * Обработать результат проверки 3DS.
     *
     * @param threeDSecureCheckResult результат проверки
     */
    private fun pay3DSResult(threeDSecureCheckResult: ThreeDSecureCheckResult) {
        viewModel.onPaymentSuccess(
            paymentSuccessResult = threeDSecureCheckResult.paymentSuccessResult,
        )
        viewModel.cancel3DSTimer()

        // Only authResult "Y" or "A" counts as success; any other value, including null, sets
        // success3DS to false.
        val success = threeDSecureCheckResult.authResult == "Y" || threeDSecureCheckResult.authResult == "A"
        if (success) {
            viewModel.progress.setValue(false)
        } else {
            viewModel.success3DS.setValue(false)
        }
    }

    /**
     * Выполнить финальную стадию взаимодействия с ACS
     *
     * @param finish3dsState состояние завершения; при непустом значении лоадер скрывается
     */
    private fun finish3DS(finish3dsState: String?) {
        viewModel.checkAsc(finish3dsState)
        viewModel.cancel3DSTimer()

        // Null or empty state keeps the loader; checkAsc and the timer cancel run either way.
        if (finish3dsState != null && finish3dsState.isNotEmpty()) {
            viewModel.progress.setValue(false)
        }
    }

    /**
     * Перейти по прямой ссылке
     *
     * @param redirectEvent код события перехода
     */
    private fun redirect(redirectEvent: Int?) {
        // Null redirect codes are dropped.
        redirectEvent?.let {
            viewModel.redirect(it)
        }
    }

    private fun setupWebView() {
        webView?.apply {
            setOnSuccess {
                viewModel.onSuccess()
            }
            setOnThreeDS2ParamsResult {
                viewModel.onThreeDS2ParamsResult(it)
            }
            // Page loading, start and finish events all cancel the timeout, so any progress from
            // the page stops it.
            setLoadingState {
                viewModel.cancel3DSTimer()
            }
            setFinish3DS {
                viewModel.cancel3DSTimer()
                viewModel.progress.value = false
            }
            setOnAcsUrlSend {
                viewModel.onAcsUrlSend()
            }
            // Web view errors become a finished result with no payment result and authResult "U",
            // which is not one of the success codes.
            setOnWebViewError {
                viewModel.onResult(
                    ThreeDSecureCheckResult(
                        paymentSuccessResult = null,
                        isFinished = true,
                        authResult = "U",
                        error = it,
                    ),
                )
            }
            setOnStart3DSLoadUrl {
                viewModel.cancel3DSTimer()
            }
            setOnFinish3DSLoadUrl {
                viewModel.cancel3DSTimer()
                // The finished URL load is passed on as the fingerprint result.
                viewModel.onFinishFingerPrint(it)
            }
            setOnStart3DSFingerPrint {
                viewModel.startFingerPrint()
            }
            setOnFinish3DSFingerPrint {
                viewModel.onLoadedFingerPrint()
            }
        }
    }
}
