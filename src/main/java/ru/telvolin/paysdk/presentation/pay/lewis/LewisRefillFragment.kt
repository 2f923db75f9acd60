package ru.telvolin.paysdk.presentation.pay.lewis

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.usecase.AgreementTextFormatter
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitPaymentToolsView
import ru.telvolin.paysdkuikit.PaymentToolInfo
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.prepared.PaySdkUiKitPreparedAmountRecycler
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.MiniWidgetTitle
import toast.WarningToastBuilder
import ru.telvolin.paysdkuikit.granat.button.ButtonLoaderState

/**
 * Refill screen that builds its view model in onCreate, wires views and view-model event observers
 * in onViewCreated, and calls viewModel.onStart on every resume. Observers run whenever their
 * event emits, so the screen's state is driven entirely by the view model.
 */
internal class LewisRefillFragment : PaySdkBaseFragment(R.layout.pay_sdk_lewis_fragment_pay) {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException, so
     * view setup must stay after onCreate.
     */
    internal lateinit var viewModel: LewisViewModel

    private lateinit var textViewTitlePayDesc: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var amountView: PaySdkUIKitEditTextAmountInputView
    private lateinit var textViewAgreement: TextView

    private lateinit var paymentToolViewFrom: PaySdkUIKitPaymentToolsView
    private lateinit var paymentToolViewDestination: PaySdkUIKitPaymentToolsView

    private lateinit var recyclerViewPreparedAmounts: PaySdkUiKitPreparedAmountRecycler
    private lateinit var buttonPay: PaySdkUiKitButton

    /**
     * Set by the messageEvent observer. The pay button is enabled only when this is true and
     * payInProgress is false.
     */
    private var payAvailable: Boolean = false
    /**
     * Set by the finishEvent observer. Both observers recompute the button state, so whichever
     * emits last decides. For example, available true and in progress true leaves the button
     * disabled; a later finishEvent of false enables it.
     */
    private var payInProgress: Boolean = false

    private val linkFormatter = AgreementTextFormatter()

    companion object {

        private const val defaultCode = 0
    }

    /**
     * The view model is cleared only when isReady() is false; otherwise this override does
     * nothing.
     */
    override fun onBackPressed() {
        if (!viewModel.isReady()) {
            viewModel.clear()
        }
    }

    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPaySdk.screenMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every use case gets a fresh instance from this factory. Most of them share the SDK
        // singleton's shareDataRepository, and two also take getRepository().
        val factory = LewisViewModelFactory(
            PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository()),
            LewisServiceParamsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository()),
            MTSPaySdk.getInstance().shareDataRepository,
            PayResultMessageFactory(MTSPaySdk.getInstance().shareDataRepository),
            PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            MTSPaySdk.getInstance().getUseCase(),
            MTSPaySdk.getInstance().getMetricPushEvent()
        )

        // The provider is scoped to this fragment, so an instance that survives a configuration
        // change is reused and the factory is not called again.
        viewModel = ViewModelProvider(this, factory)[LewisRefillFragmentViewModelImpl::class.java]
        // The cast matches the class just requested from the provider. Registering it lets the
        // view model receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel as LewisRefillFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackCallback()

        textViewTitlePayDesc = view.findViewById(R.id.paySdkLewisTitlePayDescription)
        progressBar = view.findViewById(R.id.paySdkLewisProgressBarPay)

        paymentToolViewFrom = view.findViewById(R.id.paySdkLewisPaymentToolFrom)
        paymentToolViewDestination = view.findViewById(R.id.paySdkLewisPaymentToolDestination)

        buttonPay = view.findViewById(R.id.paySdkLewisUiButtonPay)
        amountView = view.findViewById(R.id.paySdkLewisUiAmountView)
        titleView = view.findViewById(R.id.paySdkLewisUiTitle)
        textViewAgreement = view.findViewById(R.id.paySdkLewisTextViewAgreement)

        recyclerViewPreparedAmounts = view.findViewById(R.id.paySdkLewisUiPreparedAmountRecyclerView)
        // A tapped preset hands its first callback argument to setCode, not setAmount. The second
        // argument is ignored.
        recyclerViewPreparedAmounts.onItemClick = { s, _ -> viewModel.setCode(s) }
        // Seven fixed preset amounts are shown in the recycler.
        recyclerViewPreparedAmounts.setAmounts(arrayListOf(2000, 3000, 5000, 7000, 10000, 12000, 15000))

        titleView.setTitleType(MiniWidgetTitle(R.string.pay_sdk_lewis_pay_fragment_title))
        // The title bar's back action returns isReady() to the title view. Its close action clears
        // the view model unconditionally, unlike onBackPressed.
        titleView.onBackPressed = { viewModel.isReady() }
        titleView.onClosePressed = { viewModel.clear() }

        // Pay reports an edited amount, then takes the SBP step (onCancel, the article's merged
        // FragmentClickListener's onCancelClick): the amount into the session, SBP opens its screen.
        buttonPay.setDebouncedClickListener { viewModel.submit(); viewModel.onCancel() }

        // The label arrives as a string resource id. The resolved text is reused in the agreement
        // text so both name the same action.
        observe(viewModel.buttonEvent()) { buttonTextResId ->
            val buttonText = getString(buttonTextResId)
            buttonPay.text = buttonText
            textViewAgreement.text = linkFormatter.buildAgreementText(requireContext(), buttonText)
        }

        observe(viewModel.messageEvent()) { isValid ->
            payAvailable = isValid
            buttonPay.isEnabled = payAvailable && payInProgress.not()
        }

        // True shows the progress bar and hides the source payment tool. The amount view is made
        // visible either way.
        observe(viewModel.stateEvent()) { progress ->
            progressBar setVisible progress
            paymentToolViewFrom setVisible progress.not()
            amountView setVisible true
        }

        // While true, the button shows its loader and amount input, source tool and presets are
        // disabled. False reverses all of it.
        observe(viewModel.finishEvent()) { progress ->
            payInProgress = progress

            if (progress) {
                buttonPay.loaderState = ButtonLoaderState.ENABLED
            } else {
                buttonPay.hideLoader()
            }

            amountView.setInputDisabled(payInProgress)

            paymentToolViewFrom.setEnabled(payInProgress.not())
            recyclerViewPreparedAmounts.setEnabled(payInProgress.not())
            // Only the presets' currently attached child rows are looped over here.
            for (i in 0 until recyclerViewPreparedAmounts.childCount) {
                recyclerViewPreparedAmounts.getChildAt(i).setEnabled(payInProgress.not())
            }

            buttonPay.isEnabled = payAvailable && payInProgress.not()
        }

        // Each emission carries an error and shows a warning toast with getErrorMessage text,
        // lifted by the toast bottom-margin dimension.
        observe(viewModel.progressEvent()) { error ->
            WarningToastBuilder(requireContext()).apply {
                bottomMargin = requireContext().resources.getDimension(R.dimen.pay_sdk_toast_bottom_margin).toInt()
                setMessage(error.getErrorMessage())
            }.createToast().show()
        }

        // Only isActive from the state is read; it hides the source card's change control. The
        // card's title, subtitle and icon are fixed SBP resources, and the third PaymentToolInfo
        // argument is null.
        observe(viewModel.errorEvent()) { state ->
            paymentToolViewFrom.setChangeHidden(state.isActive)
            val titleFrom = getString(R.string.pay_sdk_lewis_payment_tool_from_title)
            paymentToolViewFrom.setCardTitle(titleFrom)
            paymentToolViewFrom.setPaymentToolInfo(
                PaymentToolInfo(
                    title = getString(R.string.pay_sdk_mts_pay_spb_title),
                    subtitle = getString(R.string.pay_sdk_mts_pay_spb_subtitle),
                    null,
                    leftIconRes = R.drawable.pay_sdk_mts_pay_ic_sbp_lewis
                )
            )
        }

        // The destination card always hides its change control. It shows the emitted title over a
        // fixed subtitle and bank logo.
        observe(viewModel.navigationEvent()) { title ->
            paymentToolViewDestination.setChangeHidden(true)
            val destinationTitle =
                getString(R.string.pay_sdk_lewis_payment_tool_destination_title)
            paymentToolViewDestination.setCardTitle(destinationTitle)
            paymentToolViewDestination.setPaymentToolInfo(
                PaymentToolInfo(
                    title = title,
                    subtitle = getString(R.string.pay_sdk_lewis_payment_tool_mts_dengi),
                    null,
                    leftIconRes = R.drawable.pay_sdk_mts_pay_ic_mts_bank_logo
                )
            )
        }

        // This value is passed straight to setAmount, while dataEvent's value is converted with
        // toString first.
        observe(viewModel.limitEvent()) { limit ->
            amountView.setAmount(limit)
        }

        observe(viewModel.dataEvent()) { amount ->
            amountView.setAmount(amount.toString())
        }

        // Every edit of the amount goes to setAmount.
        amountView.onAmountChanged = viewModel::setAmount

        amountView.setMaxLimitErrorMessageResId(R.string.pay_sdk_lewis_max_limit_error)

        // Only the min and max reported by the amount view reach setFlags; its first argument is
        // dropped.
        amountView.onExceededLimit = { _, min, max ->
            viewModel.setFlags(min, max)
        }

        // Losing focus (false) submits the amount, the same call the pay button makes.
        amountView.onFocusChange = {
            if (it.not()) viewModel.submit()
        }

        // Sets the input's min and max limits and the description title together from one info
        // object.
        observe(viewModel.amountEvent()) { info ->
            amountView.setLimits(info.minAmount, info.maxAmount)
            textViewTitlePayDesc.setText(info.title)
        }

        // The link color depends on whether the agreement was visited. If the formatter returns
        // null, the previous agreement text stays in place.
        observe(viewModel.viewStateEvent()) { state ->
            val resId = if (state.isAgreementVisited) {
                R.color.pay_sdk_mts_pay_text_visited_link
            } else {
                R.color.pay_sdk_mts_pay_text_primary_link
            }
            val spannableString = linkFormatter.buildAgreementTextWithLinkColor(resId, requireContext())

            if (spannableString != null) textViewAgreement.text = spannableString
        }

        // Ends the whole hosting activity, not just this fragment. It passes the result string
        // under "paySdkResultMessage" with the result code shown.
        observe(viewModel.loadingEvent()) { result ->
            requireActivity().apply {
                setResult(399, Intent().apply {
                    putExtra("paySdkResultMessage", result)
                })
            }.finish()
        }

        // Agreement taps go to LewisAgreementClickListener, which is given this fragment.
        textViewAgreement.setOnClickListener(LewisAgreementClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen calls onStart again.
        viewModel.onStart()
    }
}
