package ru.telvolin.paysdk.presentation.sbp.status

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillLewisCheckUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.InvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.TopUpLewisInvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SBPPayStatusStateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SBPPayStatusUseCaseImpl
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import ru.telvolin.paysdkuikit.title.TitleConfig

@Suppress("MemberVisibilityCanBePrivate", "OVERRIDE_DEPRECATION")
class SBPStatusPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_sbp_status) {

    /**
     * Assigned in onCreate; the back press and click handlers read it, and they only fire after
     * the view exists.
     */
    private lateinit var viewModel: SbpStatusViewModel

    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var resultImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    private lateinit var buttonReturn: PaySdkUiKitButton
    private lateinit var buttonRepeatOpen: PaySdkUiKitButton

    override val screenMode: MTSPayScreenMode
        get() = MTSPaySdk.screenMode

    /**
     * System back and the title bar's back arrow both go to the same view model call.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This graph is rebuilt on every onCreate, including recreation. ViewModelProvider only
        // calls the factory when no stored view model exists, so on recreation these instances go
        // unused.
        val paySdkCoreRepository = MTSPaySdk.getInstance().getRepository()
        val sessionDataRepository = MTSPaySdk.getInstance().shareDataRepository

        val sbpPayStatusUseCase = SBPPayStatusUseCaseImpl(
            repository = paySdkCoreRepository,
            session = sessionDataRepository
        )
        val sessionStatusUseCase = SessionStatusUseCaseImpl(
            session = sessionDataRepository
        )
        val refillOptionsMapper = RefillOptionsMapperImpl()
        val lewisCheckUseCase = RefillLewisCheckUseCaseImpl(
            session = sessionDataRepository
        )
        val toolsUseCaseImpl = PaymentToolsUseCaseImpl(
            session = sessionDataRepository,
            repository = paySdkCoreRepository
        )

        val paymentScenarioUseCase = PaymentFlowUseCaseImpl(
            session = sessionDataRepository
        )

        val sBPPayStatusStateUseCase = SBPPayStatusStateUseCaseImpl(
            paymentTools = toolsUseCaseImpl,
            paymentFlowUseCase = paymentScenarioUseCase,
            session = sessionDataRepository
        )

        val serviceParamsUseCase = ServiceParamsUseCaseImpl(
            repository = paySdkCoreRepository,
            session = sessionDataRepository,
            refillOptionsMapper = refillOptionsMapper
        )

        val serviceParamsLewisUseCase = LewisServiceParamsUseCaseImpl(
            session = sessionDataRepository,
            repository = paySdkCoreRepository
        )

        val createInvoiceUseCase = InvoiceCreateUseCaseImpl(
            repository = paySdkCoreRepository,
            session = sessionDataRepository,
            serviceParams = serviceParamsUseCase,
            lewisParams = serviceParamsLewisUseCase,
            toolsUseCase = PaymentToolsUseCaseImpl(
                session = sessionDataRepository,
                repository = paySdkCoreRepository
            ),
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(
                session = sessionDataRepository
            )
        )
        val topUpLewisInvoiceUseCase = TopUpLewisInvoiceCreateUseCaseImpl(
            session = sessionDataRepository,
            toolsUseCase = PaymentToolsUseCaseImpl(
                session = sessionDataRepository,
                repository = paySdkCoreRepository
            ),
            repository = paySdkCoreRepository
        )

        val payFactoryMessage = PayResultMessageFactory(
            session = sessionDataRepository
        )
        val shareDataEventHandler = MTSPaySdk.useCase
        val factory = SBPStatusPayFragmentViewModelFactory(
            sbpPayStatusUseCase = sbpPayStatusUseCase,
            sbpPayConfigScreenUseCase = sBPPayStatusStateUseCase,
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(
                session = sessionDataRepository
            ),
            successResultScreenVisible = lewisCheckUseCase,
            sessionScenarioUseCase = sessionStatusUseCase,
            paymentToolsUseCase = PaymentToolsUseCaseImpl(
                session = sessionDataRepository,
                repository = paySdkCoreRepository
            ),
            invoiceCreateUseCase = createInvoiceUseCase,
            topUpLewisInvoiceCreateUseCase = topUpLewisInvoiceUseCase,
            resultMessageUseCase = payFactoryMessage,
            analyticsUseCase = shareDataEventHandler,
            metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        )
        // On a configuration change this returns the stored instance and ignores the factory.
        viewModel = ViewModelProvider(this, factory).get(SBPStatusPayFragmentViewModelImpl::class.java)
        // addObserver needs a LifecycleObserver and the field's declared type is not one, so the
        // cast is required. The observer is bound to this fragment instance's lifecycle and is
        // attached again on each recreation.
        lifecycle.addObserver(viewModel as SBPStatusPayFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        resultImage = view.findViewById(R.id.paySdkRefillImageViewResult)

        titleText = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        subtitleText = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)
        buttonReturn = view.findViewById(R.id.paySdkMtsPayButtonBottom)
        buttonRepeatOpen = view.findViewById(R.id.paySdkMtsPayButtonRepeatOpenLink)

        titleView.setTitleType(TitleConfig.FlagTitleConfig(true))
        titleView.onBackPressed = { viewModel.onBack() }
        titleView.onClosePressed = { viewModel.onClose() }

        // The bottom button re-queries the payment status. Debouncing keeps a double tap from
        // sending two requests.
        setDebouncedClickListener({ viewModel.fetchPaymentStatus() }, buttonReturn)
        setDebouncedClickListener({ viewModel.onRepeatConfirmPay() }, buttonRepeatOpen)

        // A false value is ignored. Each true value shows a new sheet instance under the same tag.
        observe(viewModel.retryEvent) { if (it) SbpStatusBottomSheet().apply { show(parentFragmentManager, SbpStatusBottomSheet.TAG) } }
        observe(viewModel.navigationEvent) { resultImage.setImageResource(it.imageRes) }
        observe(viewModel.statusEvent) { handleDialogCloseMessage(it) }
        // The finish handler gets a callback so the view model is told only after the message has
        // been handled.
        observe(viewModel.finishEvent) { message -> handleUnknownErrorFinish(message) { viewModel.onFinish() } }
    }

    /**
     * This runs on every resume, including a return from another activity, so the message check
     * repeats each time the screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        viewModel.showMessage(requireContext().packageName)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
