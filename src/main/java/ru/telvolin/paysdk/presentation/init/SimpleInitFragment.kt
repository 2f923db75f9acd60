/*
 * Shows the refill init screen. onAttach builds the use cases from the MTSPaySdk singleton and
 * gets the view model from a factory. onViewCreated binds views and subscribes to the view model's
 * events, and onResume starts the init. Progress events drive the spinner, logo and subtitle,
 * while errors fill a full-screen error view whose top button retries. Preset errors show a
 * warning toast.
 */
package ru.telvolin.paysdk.presentation.init

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.SdkViewModel
import ru.telvolin.paysdk.SdkViewModelFactory
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SharedMetricsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleInitRefillUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.ErrorStateConfig
import ru.telvolin.paysdkuikit.PaySdkUIKitErrorView
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.HiddenTitleType
import toast.WarningToastBuilder

/**
 * The layout must contain every view id looked up in onViewCreated.
 */
internal class SimpleInitFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_simple_init) {

    /**
     * Typed as the interface, although the factory builds SimpleInitFragmentViewModelImpl.
     * onAttach relies on that class when it registers the view model as a lifecycle observer.
     */
    private lateinit var viewModel: SimpleInitFragmentViewModel
    private lateinit var activityViewModel: SdkViewModel
    private lateinit var viewProgress: ProgressBar
    private lateinit var imageViewLogo: ImageView
    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var textViewProgressSubTitle: TextView
    /**
     * Shown or hidden by loadingEvent and filled in by errorEvent.
     */
    private lateinit var errorView: PaySdkUIKitErrorView

    /**
     * Back and the close button follow the same path: cancel the init, then finish the
     * whole activity.
     */
    override fun onBackPressed() {
        viewModel.cancelInit()
        requireActivity().finish()
    }

    /**
     * Read from the SDK singleton on each call.
     */
    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPaySdk.screenMode
    }

    /**
     * viewModel is set here, before onViewCreated and onResume use it through its lateinit field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Every dependency passed to the factory is read from the MTSPaySdk singleton or built
        // from its repository and shareDataRepository.
        MTSPaySdk.getInstance()
        val refillRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val refillSdkState = MTSPaySdk.getInstance().shareDataRepository
        val simpleInitRefillUseCase = SimpleInitRefillUseCaseImpl(refillSdkState, refillRepository)
        MTSPaySdk.getInstance()
        val servicesRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val servicesSdkState = MTSPaySdk.getInstance().shareDataRepository
        val simpleServicesUseCase = SimpleServicesUseCaseImpl(servicesSdkState, servicesRepository)
        MTSPaySdk.getInstance()
        val sessionRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val sessionSdkState = MTSPaySdk.getInstance().shareDataRepository
        val sessionInfoUseCase = SessionInfoUseCaseImpl(sessionSdkState, sessionRepository)
        MTSPaySdk.getInstance()
        val sdkState = MTSPaySdk.getInstance().shareDataRepository
        MTSPaySdk.getInstance()
        val useCase = MTSPaySdk.getInstance().getUseCase()
        MTSPaySdk.getInstance()
        val refillServiceInfoUseCase = RefillServiceInfoUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        MTSPaySdk.getInstance()
        val metricPushEventUseCase = MTSPaySdk.getInstance().getMetricPushEvent()
        MTSPaySdk.getInstance()
        val metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        MTSPaySdk.getInstance()
        val sharedMetricsUseCase = SharedMetricsUseCaseImpl(metricPushEvent, MTSPaySdk.getInstance().shareDataRepository)

        val factory = SimpleInitViewModelFactory(
            simpleInitRefillUseCase = simpleInitRefillUseCase,
            simpleServicesUseCase = simpleServicesUseCase,
            sessionInfoUseCase = sessionInfoUseCase,
            shareDataRepository = sdkState,
            analyticsUseCase = useCase,
            servicesDescriptionInfoUseCase = refillServiceInfoUseCase,
            metricPushEvent = metricPushEventUseCase,
            sharedMetricsUseCase = sharedMetricsUseCase
        )

        // The provider is scoped to this fragment, so after recreation it returns the existing
        // instance, and the factory builds one only on the first request.
        viewModel = ViewModelProvider(this, factory).get(SimpleInitFragmentViewModelImpl::class.java)

        // Activity-scoped, so other fragments of the same activity that request SdkViewModel get
        // this instance.
        activityViewModel = ViewModelProvider(
            requireActivity(), SdkViewModelFactory()
        ).get(SdkViewModel::class.java)

        // The cast holds because the provider was asked for the Impl class. The view model then
        // receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel as SimpleInitFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackCallback()

        // The screen is reported as shown only on first creation, not after recreation; the request
        // starts on every resume (onResume).
        if (savedInstanceState == null) {
            viewModel.onScreenShown()
        }

        viewProgress = view.findViewById(R.id.paySdkRefillProgressBar)
        imageViewLogo = view.findViewById(R.id.paySdkImageViewLogo)
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        textViewProgressSubTitle = view.findViewById(
            R.id.paySdkMtsPayTextViewSubTitle
        )
        errorView = view.findViewById(R.id.paySdkRefillFullScreenErrorView)

        // Uses the same cancel-then-finish path as onBackPressed.
        titleView.onClosePressed = {
            viewModel.cancelInit()
            requireActivity().finish()
        }
        observe(viewModel.progressEvent) { visibilityState ->
            val visible = visibilityState.visible
            // The subtitle stays hidden for the first progress type and follows the progress for the second one.
            when (visibilityState.progressType.ordinal) {
                // The branch goes by enum position, so reordering the progress type's constants
                // changes which one hides the subtitle. Any other ordinal leaves the subtitle as
                // it was.
                0 -> textViewProgressSubTitle.setVisible(false)
                1 -> textViewProgressSubTitle.setVisible(visible)
            }

            viewProgress.setVisible(visible)
            imageViewLogo.setVisible(visible)
        }

        // Preset errors only show a toast and leave the screen as it is, unlike errorEvent.
        observe(viewModel.presetErrorEvent) {
            WarningToastBuilder(requireContext()).apply {
                setMessage(it.getErrorMessage())
                createToast().show()
            }
        }

        // This event toggles the error view, not the progress bar; true shows it.
        observe(viewModel.loadingEvent) {
            errorView.setVisible(it)
        }
        observe(viewModel.errorEvent) {
            // Example: an error message "Timeout" gives a body of "Timeout. " followed by the
            // description string.
            val uiState = ErrorStateConfig(
                textTitle = getString(R.string.pay_sdk_refill_error_title),
                textBody = "${it.getErrorMessage()}. ${
                    requireContext().getString(R.string.pay_sdk_refill_pay_error_description)
                }",
                buttonTextTop = getString(R.string.pay_sdk_refill_error_button_retry),
            )

            errorView.titleTextView.text = uiState.textTitle
            // iconRes is not passed above, so it comes from ErrorStateConfig's default.
            errorView.errorImageView.setImageResource(uiState.iconRes)
            errorView.topButton.text = uiState.buttonTextTop

            errorView.descriptionTextView.run {
                val textBody = uiState.textBody

                if (textBody != null) {
                    text = textBody
                    setVisible(true)
                } else {
                    setVisible(false)
                }
            }

            // Only the retry button is offered; the bottom button is hidden each time an error
            // arrives.
            errorView.bottomButton.setVisible(false)
        }

        // Retry reruns the same init that onResume starts.
        errorView.onButtonTopClicked = {
            viewModel.initPresetService()
        }

        observe(viewModel.readyEvent) {}

        titleView.setTitleType(HiddenTitleType())
    }

    override fun onResume() {
        super.onResume()
        // The init request runs on every resume, including returns from other screens.
        viewModel.initPresetService()
    }
}
