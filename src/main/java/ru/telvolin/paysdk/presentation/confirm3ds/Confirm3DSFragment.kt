/*
 * Hosts the 3-D Secure confirmation screen. onCreate builds the view model from use cases taken
 * from the SDK controller singleton. onViewCreated binds the views, restores the web view state,
 * and routes each view-model event stream and each web view callback to a handler object that
 * receives this fragment. Pause, resume and state saving are forwarded to the web view, and resume
 * also reaches the view model. onCreate must run before onViewCreated, because the event
 * subscriptions read viewModel. loading() switches between the progress bar and the web view and
 * swaps the title and description texts.
 */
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

internal class Confirm3DSFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_confirm_3ds) {

    override fun getScreenMode(): MTSPayScreenMode = MTSPayScreenMode.TOP

    /**
     * Declared as the interface but always holds the Confirm3DSFragmentViewModelImpl obtained in
     * onCreate, which is why the cast at lifecycle registration succeeds.
     */
    lateinit var viewModel: Confirm3dsViewModel

    /**
     * Nullable, so pause, resume and state saving do nothing when the view was not created or the
     * layout has no such web view.
     */
    var webView: WebView3DSecure? = null

    /**
     * Set in onViewCreated. Calling loading() before then throws
     * UninitializedPropertyAccessException, and the same applies to the two text views below.
     */
    lateinit var progressBar: ProgressBar

    private lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var textViewTitleProceed3ds2: TextView
    lateinit var textViewDescriptionProceed3ds2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every dependency comes from the SDK controller singleton. The confirm, auto-payment and
        // card-register use cases each get both the shared data repository and the repository.
        // Analytics and metrics come straight from the controller, and the rest wrap only the
        // shared data repository.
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
        // ViewModelProvider keeps one instance per fragment across configuration changes, so the
        // factory only runs when no instance exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[Confirm3DSFragmentViewModelImpl::class.java]

        // Registering the view model as a lifecycle observer lets it follow this fragment's
        // lifecycle. The cast holds because the provider was asked for the impl class.
        lifecycle.addObserver(viewModel as Confirm3DSFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackCallback()

        webView = view.findViewById(R.id.paySdkRefillWebView3DSecure)
        // Restores the page saved by onSaveInstanceState, only when the fragment is recreated, and
        // before setupWebView attaches its callbacks.
        savedInstanceState?.let { webView?.restoreState(it) }

        progressBar = view.findViewById(R.id.paySdkRefillProgressBar)

        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        textViewTitleProceed3ds2 = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        textViewDescriptionProceed3ds2 = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)

        // Runs after the web view lookup above. If no web view was found, no callbacks are
        // attached.
        setupWebView()

        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_refill_web_view_three_d_secure))

        // Title back and system back end in submit(); close reports it and finishes the activity.
        titleView.onBackPressed = TitleSubmitHandler(this)
        titleView.onClosePressed = TitleCloseHandler(this)

        // Подписаться на события
        observe(viewModel.loadingEvent(), ProgressVisibilityHandler(this))
        // Each event stream goes to a handler object that holds this fragment. The subscriptions
        // start only after the views above are bound.
        observe(viewModel.redirectEvent(), LoadingVisibilityHandler(this))
        observe(viewModel.timeoutEvent(), ConfirmInfoHandler(this))
        observe(viewModel.showLoaderEvent(), ChallengeRedirectHandler(this))
        observe(viewModel.stateEvent(), ThreeDsChallengeHandler(this))
        observe(viewModel.dataEvent(), DescriptionTextHandler(this))
        observe(viewModel.errorEvent(), CloseResultHandler(this))
        observe(viewModel.finishEvent(), CloseWarningToastHandler(this))
    }

    override fun onPause() {
        super.onPause()

        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        webView?.onResume()
        // The web view is resumed first, and then the view model is notified.
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes the web view state into the same bundle that onViewCreated later passes to
        // restoreState.
        webView?.saveState(outState)
    }

    override fun onBackPressed() {
        // Back presses do not pop the fragment here; they go to the view model's submit instead.
        viewModel.submit()
    }

    /**
     * Показать или скрыть лоадер
     *
     * @param isLoading - bool значение, которое показывает, идёт ли операция
     */
    fun loading(isLoading: Boolean) {
        // loading(true) shows the progress bar, hides the web view and sets the finish-title and
        // loading texts. loading(false) does the reverse and sets the load-problem and try-later
        // texts, so every call with false shows those two texts.
        progressBar.isVisible = isLoading
        webView?.isVisible = !isLoading

        if (isLoading) {
            textViewTitleProceed3ds2.text = getString(R.string.pay_sdk_three_d_secure_result_finish_title)
            textViewDescriptionProceed3ds2.setText(R.string.pay_sdk_refill_three_d_secure_loading_text)
        } else {
            textViewTitleProceed3ds2.text = getString(R.string.pay_sdk_refill_three_d_secure_load_problem_title)
            textViewDescriptionProceed3ds2.setText(R.string.pay_sdk_refill_three_d_secure_try_later_text)
        }
    }

    /**
     * Assigns ten web view callbacks, each to a handler object that keeps a reference to this
     * fragment. With no web view, nothing is assigned.
     */
    private fun setupWebView() {
        webView?.apply {
            onSuccess = Init3DSecureInputTypeHandler(this@Confirm3DSFragment)
            loadingState = Init3DSecureSetProgressHandler(this@Confirm3DSFragment)
            onThreeDS2ParamsResult = Init3DSecureSetUrlHandler(this@Confirm3DSFragment)
            onAcsUrlSend = Init3DSecureOnBackHandler(this@Confirm3DSFragment)
            finish3DS = Init3DSecureShowWebHandler(this@Confirm3DSFragment)
            onStart3DSLoadUrl = Init3DSecureSetFieldsHandler(this@Confirm3DSFragment)
            onFinish3DSLoadUrl = Init3DSecureSetFormDataHandler(this@Confirm3DSFragment)
            onStart3DSFingerPrint = Init3DSecureSetHeadersHandler(this@Confirm3DSFragment)
            onFinish3DSFingerPrint = Init3DSecureSetParamsHandler(this@Confirm3DSFragment)
            // Web view errors are reported with the kind of the current confirmation.
            onWebViewError = Init3DSecureSetCookiesHandler(this@Confirm3DSFragment)
        }
    }
}
