/*
 * Shows the SBP payment status screen and connects it to its view model. onCreate builds every use
 * case by hand from the SDK singleton's core and shared-data repositories, then passes them to a
 * factory that yields the view model. onViewCreated binds the views, attaches title and button
 * handlers and subscribes to four view model events. Each resume asks the view model to start, so
 * the view model, which is set in onCreate, must exist before any view callback runs.
 */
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
internal class SBPStatusPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_sbp_status) {

    /**
     * Typed as the interface but only ever assigned the Impl built by the factory. It is set in
     * onCreate, so calling onBackPressed or any handler before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: SbpStatusViewModel

    /**
     * These view fields are bound in onViewCreated, so they are usable only while a view exists
     * and are rebound each time the view is recreated.
     */
    internal lateinit var titleView: PaySdkUIKitViewTitle
    internal lateinit var imageViewResult: ImageView
    internal lateinit var textViewTitle: TextView
    internal lateinit var textViewSubtitle: TextView
    internal lateinit var buttonReturn: PaySdkUiKitButton
    internal lateinit var buttonRepeatOpen: PaySdkUiKitButton

    /**
     * Read from the SDK's global setting on every call, so a later change there also applies to
     * this screen.
     */
    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    /**
     * Back handling is left entirely to the view model; the fragment does no navigation of its own
     * here.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both repositories come from the SDK singleton, so every use case built below shares the
        // same data and core access.
        val paySdkCoreRepository = MTSPaySdk.getInstance().getRepository()
        val sessionDataRepository = MTSPaySdk.getInstance().shareDataRepository

        val sbpPayStatusUseCase = SBPPayStatusUseCaseImpl(
            shareDataRepository = sessionDataRepository,
            paySdkCoreRepository = paySdkCoreRepository
        )
        val sessionStatusUseCase = SessionStatusUseCaseImpl(
            shareDataRepository = sessionDataRepository
        )
        val refillOptionsMapper = RefillOptionsMapperImpl()
        val lewisCheckUseCase = RefillLewisCheckUseCaseImpl(
            shareDataRepository = sessionDataRepository
        )
        val toolsUseCaseImpl = PaymentToolsUseCaseImpl(
            shareDataRepository = sessionDataRepository,
            paySdkCoreRepository = paySdkCoreRepository
        )

        val paymentScenarioUseCase = PaymentFlowUseCaseImpl(
            shareDataRepository = sessionDataRepository
        )

        // Reuses the tools and flow instances created just above, unlike the invoice use cases
        // further down.
        val sBPPayStatusStateUseCase = SBPPayStatusStateUseCaseImpl(
            paymentToolsUseCase = toolsUseCaseImpl,
            paymentScenarioUseCase = paymentScenarioUseCase,
            shareDataRepository = sessionDataRepository
        )

        val serviceParamsUseCase = ServiceParamsUseCaseImpl(
            paySdkCoreRepository = paySdkCoreRepository,
            shareDataRepository = sessionDataRepository,
            serviceParamsBuilderUseCase = refillOptionsMapper
        )

        val serviceParamsLewisUseCase = LewisServiceParamsUseCaseImpl(
            shareDataRepository = sessionDataRepository,
            paySdkCoreRepository = paySdkCoreRepository
        )

        // Gets its own new PaymentToolsUseCaseImpl and PaymentFlowUseCaseImpl instances rather
        // than the ones above, though they still work through the same two repositories.
        val createInvoiceUseCase = InvoiceCreateUseCaseImpl(
            paySdkCoreRepository = paySdkCoreRepository,
            shareDataRepository = sessionDataRepository,
            serviceParamsUseCase = serviceParamsUseCase,
            lewisServiceParamsUseCase = serviceParamsLewisUseCase,
            paymentToolsUseCase = PaymentToolsUseCaseImpl(
                shareDataRepository = sessionDataRepository,
                paySdkCoreRepository = paySdkCoreRepository
            ),
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(
                shareDataRepository = sessionDataRepository
            )
        )
        val topUpLewisInvoiceUseCase = TopUpLewisInvoiceCreateUseCaseImpl(
            shareDataRepository = sessionDataRepository,
            paymentToolsUseCase = PaymentToolsUseCaseImpl(
                shareDataRepository = sessionDataRepository,
                paySdkCoreRepository = paySdkCoreRepository
            ),
            paySdkCoreRepository = paySdkCoreRepository
        )

        val payFactoryMessage = PayResultMessageFactory(
            shareDataRepository = sessionDataRepository
        )
        val shareDataEventHandler = MTSPaySdk.getInstance().getUseCase()
        // The factory also receives fresh tools and flow instances, so the view model and the
        // state use case hold separate objects over the same repositories.
        val factory = SBPStatusPayFragmentViewModelFactory(
            sbpPayStatusUseCase = sbpPayStatusUseCase,
            sbpPayConfigScreenUseCase = sBPPayStatusStateUseCase,
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(
                shareDataRepository = sessionDataRepository
            ),
            successResultScreenVisible = lewisCheckUseCase,
            sessionScenarioUseCase = sessionStatusUseCase,
            paymentToolsUseCase = PaymentToolsUseCaseImpl(
                shareDataRepository = sessionDataRepository,
                paySdkCoreRepository = paySdkCoreRepository
            ),
            invoiceCreateUseCase = createInvoiceUseCase,
            topUpLewisInvoiceCreateUseCase = topUpLewisInvoiceUseCase,
            resultMessageUseCase = payFactoryMessage,
            analyticsUseCase = shareDataEventHandler,
            metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        )
        // ViewModelProvider calls the factory only when this fragment has no stored view model.
        // After a configuration change it returns the existing instance, and the use cases built
        // above go unused.
        viewModel = ViewModelProvider(this, factory).get(SBPStatusPayFragmentViewModelImpl::class.java)
        // Lets the view model follow this fragment's lifecycle. The cast holds because the
        // provider was asked for the Impl class.
        lifecycle.addObserver(viewModel as SBPStatusPayFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        imageViewResult = view.findViewById(R.id.paySdkRefillImageViewResult)

        textViewTitle = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        textViewSubtitle = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)
        buttonReturn = view.findViewById(R.id.paySdkMtsPayButtonBottom)
        buttonRepeatOpen = view.findViewById(R.id.paySdkMtsPayButtonRepeatOpenLink)

        titleView.titleType = TitleConfig.FlagTitleConfig(true)
        // Title-bar back and close each go through a small action object that holds this fragment,
        // separate from the back callback registered above.
        titleView.onBackPressed = SbpBackAction(this)
        titleView.onClosePressed = SbpCloseAction(this)

        // The bottom button checks the payment status, or goes back to the bank list.
        buttonReturn.setOnClickListener(FragmentClickListener(this, 0))
        // Opens the bank's app again. Debouncing keeps a double tap from opening it twice.
        setDebouncedClickListener({ viewModel.onCancel() }, buttonRepeatOpen)

        // Each view model event gets its own handler object that holds this fragment. The handler
        // class paired with an event decides how the screen reacts to it.
        observe(viewModel.retryEvent, SbpBankActionObserver(this))
        observe(viewModel.navigationEvent, SbpStateObserver(this))
        observe(viewModel.statusEvent, SbpCloseObserver(this))
        observe(viewModel.finishEvent, SbpErrorObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // onStart runs again on every resume, including each time the user returns from another
        // app such as the bank's. The host app's package name is passed along.
        viewModel.onStart(requireContext().packageName)
    }

    companion object {
        /**
         * Has the same value as the literal 0 given to the bottom button's click listener.
         */
        const val DEFAULT_STATE = 0
    }

}
