/*
 * Builds the payment-tools screen and forwards its events both ways. onCreate takes the
 * repositories and use cases from the MTSPaySdk singleton, builds PaymentToolsViewModelFactory
 * with them, keeps the resulting PaymentToolsViewModelImpl as viewModel and adds it as a lifecycle
 * observer. onViewCreated binds the title, list and back button, then observes four view-model
 * events: the payment methods fill the adapter, the scenario type picks the title style and
 * back-button visibility, and the other two set an activity result with code 399 and finish the
 * activity. onResume calls viewModel.onStart, which publishes the scenario and methods that drive
 * those observers. User actions go the other way: list taps reach showStep, and the back controls
 * reach onBack or onContinue.
 */
package ru.telvolin.paysdk.presentation.paymenttools

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.setDebouncedClickListener
import fx.CenteredTitleType
import fx.MiniWidgetTitle
import fx.TitleType
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.paymenttools.adapters.PaymentToolsAdapter
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

internal class PaymentToolsFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_payment_tools) {

    private lateinit var titleView: PaySdkUIKitViewTitle
    /**
     * Internal so BackButtonListener can reach it. It is lateinit and assigned in onCreate, so
     * every click and back handler needs onCreate to have run first.
     */
    internal lateinit var viewModel: PaymentToolsHandler
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapterPaymentTools: PaymentToolsAdapter
    private lateinit var buttonBack: PaySdkUiKitButton

    private companion object {
        private const val defaultCode = 0
    }

    /**
     * System back calls onContinue directly, skipping the analytics and metrics that onBack sends
     * before it calls onContinue.
     */
    override fun onBackPressed() {
        viewModel.onContinue()
    }

    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MTSPaySdk.getInstance()
        val repository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val paymentToolsUseCase = PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, repository)
        MTSPaySdk.getInstance()
        val analyticsUseCase = MTSPaySdk.getInstance().getUseCase()
        MTSPaySdk.getInstance()
        val metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        MTSPaySdk.getInstance()
        val paymentScenarioUseCase = PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        MTSPaySdk.getInstance()
        val resultMessageUseCase = PayResultMessageFactory(MTSPaySdk.getInstance().shareDataRepository)
        val factory = PaymentToolsViewModelFactory(
            paymentToolsUseCase,
            analyticsUseCase,
            metricPushEvent,
            paymentScenarioUseCase,
            resultMessageUseCase
        )
        // ViewModelProvider returns the instance it already holds for this owner, so the factory
        // and the use cases built above are only used when no instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(PaymentToolsViewModelImpl::class.java)
        // The cast holds because the instance was requested as PaymentToolsViewModelImpl, and it
        // lets the view model receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel as PaymentToolsViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        recyclerView = view.findViewById(R.id.paySdkMtsPayRecyclerPaymentTools)
        buttonBack = view.findViewById(R.id.paySdkMtsPayBack)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter passes the tapped item's index, and showStep turns it into the chosen tool.
        adapterPaymentTools = PaymentToolsAdapter(
            onItemClick = {
                viewModel.showStep(it)
            }
        )

        recyclerView.adapter = adapterPaymentTools
        // closeEvent carries SimplePaymentMethods, and its paymentTools list replaces the
        // adapter's list. That is why the whole list is redrawn with notifyDataSetChanged.
        observe(viewModel.closeEvent) {
            adapterPaymentTools.paymentMethodTools = it.paymentTools
            adapterPaymentTools.notifyDataSetChanged()
        }

        // errorEvent carries the scenario type. MINI_WIDGET hides the back button and uses the
        // mini widget title, and every other scenario shows the button with a centered title. The
        // title callbacks are set again on each emission.
        observe(viewModel.errorEvent){
            val title: TitleType
            when (it) {
                PaymentScenarioType.MINI_WIDGET -> {
                    buttonBack.visibility = View.GONE
                    title = MiniWidgetTitle(R.string.pay_sdk_mts_pay_fragment_title_payment_tools)
                }
                else -> {
                    buttonBack.visibility = View.VISIBLE
                    title = CenteredTitleType(R.string.pay_sdk_mts_pay_fragment_title_payment_tools)
                }
            }
            titleView.setTitleType(title)
            // The title's back arrow behaves like system back (onContinue), not like the back
            // button (onBack).
            titleView.onBackPressed = { viewModel.onContinue() }
            // onClose sets the value of backEvent synchronously in the MINI_WIDGET scenario, so
            // its observer can set the result before this finish. In other scenarios the activity
            // finishes with no result set here.
            titleView.onClosePressed = {
                viewModel.onClose()
                requireActivity().finish()
            }
        }
        // backEvent is raised only by onClose in the MINI_WIDGET scenario. The fragment answers
        // with a fixed PAY_MINI_WIDGET_ACTION result under the key paySdkResultMessage.
        observe(viewModel.backEvent){
            val intent = Intent()
            intent.putExtra("paySdkResultMessage", MTSPayResultMessage(MTSPayResultType.PAY_MINI_WIDGET_ACTION))
            requireActivity().setResult(399, intent)
            requireActivity().finish()
        }

        // titleEvent carries the result message that showStep builds, and it is returned under the
        // same key and code as the backEvent result.
        observe(viewModel.titleEvent){ message ->
            val intent = Intent()
            intent.putExtra("paySdkResultMessage", message)
            requireActivity().setResult(399, intent)
            requireActivity().finish()
        }

        // BackButtonListener calls viewModel.onBack, so this button sends analytics and metrics
        // before it continues the way system back does.
        setDebouncedClickListener(BackButtonListener(this), buttonBack)
    }


    @SuppressLint("QueryPermissionsNeeded")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title, the back-button state and the list are published
        // again each time the screen comes back to the front.
        viewModel.onStart()
    }
}
