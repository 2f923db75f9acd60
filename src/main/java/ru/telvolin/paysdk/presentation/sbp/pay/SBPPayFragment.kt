/*
 * Shows a list of banks for an SBP payment, lets the user send a search query to the view model,
 * and opens the chosen bank's app or its web link. onCreate builds the use cases, passes them to a
 * factory and gets the view model, which must exist before onViewCreated or any bank click uses
 * it. onViewCreated binds the views and subscribes to the view model's events. A list-state event
 * drives which views are visible, a bank event launches the payment outside the app, pay and
 * pay-error flags lock or unlock the input, and error events appear as toasts. onResume reports
 * readiness to the view model each time the screen comes back.
 */
package ru.telvolin.paysdk.presentation.sbp.pay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sbp.banks.ui.SbpBanksAdapter
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.SBPPayAvailableBanksUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.InvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.TopUpLewisInvoiceCreateUseCaseImpl
import ru.telvolin.paysdkuikit.PaySdkUiKitSearch
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import ru.telvolin.paysdkuikit.title.TitleConfig
import sbp.BankListState
import toast.WarningToastBuilder
import pay.presentation.util.buildBankAppIntent
import pay.presentation.util.getErrorMessage

/**
 * The layout id passed to the base class must contain every view id looked up in onViewCreated.
 */
internal class SBPPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_sbp_pay) {

    /**
     * Declared as the interface but always created as SBPPayFragmentViewModelImpl in onCreate,
     * which the lifecycle-observer cast relies on.
     */
    private lateinit var viewModel: SbpPayViewModel

    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var search: PaySdkUiKitSearch
    private lateinit var emptyView: View
    private lateinit var textViewBankNotFound: TextView
    private lateinit var buttonShowAllBanks: PaySdkUiKitButton
    /**
     * Built at construction, before onCreate sets viewModel; the lambda reads viewModel only when
     * a bank row is clicked, and rows exist only after the view is created, so the lateinit field
     * is set by then.
     */
    private val bankAdapter = SbpBanksAdapter { viewModel.selectBank(it) }

    /**
     * System back goes straight to the view model; unlike the title back arrow, it leaves the
     * search text as it is.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every SDK dependency is read only after the SDK initialization check
        MTSPaySdk.getInstance()
        // Each use case below gets its own repository and share-data lookups from the SDK instance
        // rather than sharing local values.
        val banksToolsRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val banksToolsShareData = MTSPaySdk.getInstance().shareDataRepository
        val banksPaymentTools = PaymentToolsUseCaseImpl(banksToolsShareData, banksToolsRepository)
        MTSPaySdk.getInstance()
        val banksRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val banksShareData = MTSPaySdk.getInstance().shareDataRepository
        val sbpC2bBanksUseCase = SBPPayAvailableBanksUseCaseImpl(banksShareData, banksPaymentTools, banksRepository)

        MTSPaySdk.getInstance()
        val invoiceRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val invoiceShareData = MTSPaySdk.getInstance().shareDataRepository
        MTSPaySdk.getInstance()
        val serviceParamsRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val serviceParamsShareData = MTSPaySdk.getInstance().shareDataRepository
        val serviceParamsUseCase = ServiceParamsUseCaseImpl(
            serviceParamsRepository,
            serviceParamsShareData,
            RefillOptionsMapperImpl()
        )
        MTSPaySdk.getInstance()
        val lewisRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val lewisShareData = MTSPaySdk.getInstance().shareDataRepository
        val lewisServiceParamsUseCase = LewisServiceParamsUseCaseImpl(lewisShareData, lewisRepository)
        MTSPaySdk.getInstance()
        val invoiceToolsRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val invoiceToolsShareData = MTSPaySdk.getInstance().shareDataRepository
        val invoicePaymentTools = PaymentToolsUseCaseImpl(invoiceToolsShareData, invoiceToolsRepository)
        MTSPaySdk.getInstance()
        val invoicePaymentFlow = PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        // The invoice use case combines the general and Lewis service-params use cases with its
        // own payment-tools and payment-flow instances.
        val invoiceCreateUseCase = InvoiceCreateUseCaseImpl(
            invoiceRepository,
            invoiceShareData,
            serviceParamsUseCase,
            lewisServiceParamsUseCase,
            invoicePaymentTools,
            invoicePaymentFlow
        )

        MTSPaySdk.getInstance()
        val topUpRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val topUpShareData = MTSPaySdk.getInstance().shareDataRepository
        MTSPaySdk.getInstance()
        val topUpToolsRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val topUpToolsShareData = MTSPaySdk.getInstance().shareDataRepository
        val topUpLewisInvoiceCreateUseCase = TopUpLewisInvoiceCreateUseCaseImpl(
            topUpShareData,
            PaymentToolsUseCaseImpl(topUpToolsShareData, topUpToolsRepository),
            topUpRepository
        )

        MTSPaySdk.getInstance()
        val paymentFlowUseCase = PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        MTSPaySdk.getInstance()
        val sessionStatusUseCase = SessionStatusUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        MTSPaySdk.getInstance()
        val paymentToolsRepository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.getInstance()
        val paymentToolsShareData = MTSPaySdk.getInstance().shareDataRepository
        val paymentToolsUseCase = PaymentToolsUseCaseImpl(paymentToolsShareData, paymentToolsRepository)
        MTSPaySdk.getInstance()
        val metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        MTSPaySdk.getInstance()
        val useCase = MTSPaySdk.getInstance().getUseCase()
        MTSPaySdk.getInstance()
        val shareDataRepository = MTSPaySdk.getInstance().shareDataRepository

        // ViewModelProvider calls the factory only when this fragment has no view model yet, so
        // after a configuration change the use cases built above go unused and the existing view
        // model is kept.
        val factory = SBPPayFragmentViewModelFactory(
            sbpC2bBanksUseCase,
            invoiceCreateUseCase,
            topUpLewisInvoiceCreateUseCase,
            paymentFlowUseCase,
            sessionStatusUseCase,
            paymentToolsUseCase,
            metricPushEvent,
            useCase,
            shareDataRepository
        )
        viewModel = ViewModelProvider(
            this,
            factory
        )[SBPPayFragmentViewModelImpl::class.java]
        // The view model receives this fragment's lifecycle callbacks; the cast holds because the
        // provider was asked for the Impl class.
        lifecycle.addObserver(viewModel as SBPPayFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackCallback()

        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        progressBar = view.findViewById(R.id.paySdkSbpPayProgressBar)
        search = view.findViewById(R.id.paySdkSbpPaySearch)
        emptyView = view.findViewById(R.id.paySdkSbpPayEmptyView)
        textViewBankNotFound = view.findViewById(R.id.paySdkSbpPayTextViewBankNotFound)
        buttonShowAllBanks = view.findViewById(R.id.paySdkSbpPayButtonShowAllBanks)
        recyclerView = view.findViewById(R.id.paySdkSbpPayRecyclerViewBanks)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Initial title shown before the first list state arrives: 6 as the first argument, where
        // every state branch below uses 4, and no subtitle.
        titleView.titleType = (
            TitleConfig.OptionalTitleConfig(
                6,
                getString(R.string.pay_sdk_mts_pay_spb_pay_fragment_title),
                null
            )
        )
        // The search box is cleared before the view model handles back, so the next visit starts
        // with an empty query.
        titleView.onBackPressed = {
            search.setText("")
            viewModel.onBack()
        }
        // The view model is told about the close before the activity finishes, while the fragment
        // is still attached.
        titleView.onClosePressed = {
            viewModel.onCloseScreen()
            requireActivity().finish()
        }

        // Both the finished text and a tap on the search icon pass the same text to
        // onPhoneChanged, so either path gives the view model the current query.
        search.onCompleteTextChanged = { viewModel.onPhoneChanged(it) }
        search.onIconSearchClick = { viewModel.onPhoneChanged(it) }

        recyclerView.adapter = bankAdapter

        // Taps call onNextClicked; the button is visible only in a retryable error state.
        setDebouncedClickListener({ viewModel.onNextClicked() }, buttonShowAllBanks)

        // Each branch sets the visibility of every view and the enabled flags of search and the
        // button, so the screen matches the latest state whatever state came before.
        observe(viewModel.getAmountEvent()) { data ->
            when (data) {
                is BankListState.BankError -> {
                    // data.code is an optional string resource id; when it is null the title has
                    // no subtitle.
                    titleView.titleType = (
                        TitleConfig.OptionalTitleConfig(
                            4,
                            getString(R.string.pay_sdk_mts_pay_spb_pay_fragment_title),
                            data.code?.let { it -> getString(it) }
                        )
                    )
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    // Example: a BankError with retryable false shows only the empty view and its
                    // message, so the user can only search again or go back.
                    buttonShowAllBanks.visibility =
                        if (data.retryable) View.VISIBLE else View.GONE
                    progressBar.visibility = View.GONE
                    // The message comes from the error state itself, not from a fixed string.
                    textViewBankNotFound.setText(data.attempt)

                    search.isEnabled = true
                    buttonShowAllBanks.isEnabled = true
                }

                is BankListState.BanksLoaded -> {
                    titleView.titleType = (
                        TitleConfig.OptionalTitleConfig(
                            4,
                            getString(R.string.pay_sdk_mts_pay_spb_pay_fragment_title),
                            data.code?.let { it -> getString(it) }
                        )
                    )

                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    buttonShowAllBanks.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // submitList gives the adapter the new bank list to show in place of the old
                    // one.
                    bankAdapter.submitList(data.banksList)

                    search.isEnabled = true
                    buttonShowAllBanks.isEnabled = true
                }

                // Loading is matched without is, so it is a single object; reading data.code here
                // compiles only because code is declared on BankListState itself.
                BankListState.Loading -> {
                    titleView.titleType = (
                        TitleConfig.OptionalTitleConfig(
                            4,
                            getString(R.string.pay_sdk_mts_pay_spb_pay_fragment_title),
                            data.code?.let { it -> getString(it) }
                        )
                    )

                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    buttonShowAllBanks.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE

                    // Input is locked while loading, so no new query or retry can start until an
                    // error or loaded state re-enables it.
                    search.isEnabled = false
                    buttonShowAllBanks.isEnabled = false
                }
            }
        }

        // Fires when a bank is chosen; stopped is set before the launch attempt and stays set
        // whichever branch runs below.
        observe(viewModel.getBankEvent()) { action ->
            MTSPaySdk.getInstance()
            MTSPaySdk.stopped = true
            try {
                // Stays CANCELED unless buildBankAppIntent invokes the callback with another flow;
                // the value reported is whatever it holds after startActivity returns.
                var sbpFlow = SbpStateFlow.CANCELED
                requireActivity().startActivity(action.buildBankAppIntent { flow ->
                    sbpFlow = flow
                })
                // Skipped if startActivity throws, so the catch block reports its own state
                // instead.
                viewModel.updateState(sbpFlow)
            } catch (e: ActivityNotFoundException) {
                // Only a missing activity for the bank intent leads here; other exceptions from
                // the launch are not caught.
                val link = action.bankWebUrl
                if (link != null) {
                    // No bank app installed: open the bank's web link in a browser
                    val context: Context = requireActivity()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    val browserSelector = Intent()
                    browserSelector.action = Intent.ACTION_VIEW
                    // The selector makes Android resolve the intent against activities that handle
                    // browsable https views, so the link opens in a browser rather than in an app
                    // that claims the link.
                    browserSelector.data = Uri.fromParts("https", "", null)
                    browserSelector.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.selector = browserSelector
                    context.startActivity(intent)
                    viewModel.updateState(SbpStateFlow.OPEN_BROWSER)
                } else {
                    // With no app to handle the intent and no web link, the view model is asked to
                    // retry.
                    viewModel.onRetry()
                }
            }
        }

        // Pay events and pay-error events both carry the lock flag, so either one can lock or
        // unlock the list.
        observe(viewModel.getPayEvent()) { data ->
            setBanksEnabled(data)
        }

        observe(viewModel.getPayErrorEvent()) { data ->
            setBanksEnabled(data)
        }

        observe(viewModel.getStateEvent()) { error ->
            WarningToastBuilder(requireContext()).apply {
                // The margin comes from a dimension resource and is truncated to whole pixels by
                // toInt.
                bottomMargin =
                    requireContext().resources.getDimension(R.dimen.pay_sdk_toast_bottom_margin_result)
                        .toInt()
                setMessage(error.getErrorMessage())
            }.createToast().show()
        }
    }

    // Bank items, search and the button are disabled while the flag is true
    private fun setBanksEnabled(enabled: Boolean) {
        // Only rows currently attached to the RecyclerView are toggled here; rows that are not
        // attached now are not touched.
        for (index in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(index).isEnabled = !enabled
        }

        // On unlock the adapter is told that all data changed, so every visible row is rebound. On
        // lock no rebind happens, so the disabled rows keep their current content. Example: flag
        // false enables the attached rows, rebinds them, and re-enables search and the button.
        if (!enabled) {
            bankAdapter.notifyDataSetChanged()
        }
        search.isEnabled = !enabled
        buttonShowAllBanks.isEnabled = !enabled
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return to this screen after the bank app or browser
        // opened above, and passes this app's package name.
        viewModel.onFragmentReady(requireContext().packageName)
    }

}
