/*
 * Builds and runs the payment screen. onCreate creates the use cases from the SDK singleton,
 * passes them to PayViewModelFactory, obtains the view model and registers it as a lifecycle
 * observer. onViewCreated then looks up every view, forwards user input to view model callbacks
 * and observes view model events to update the views. onResume calls viewModel.onStart and onPause
 * clears the CVC field. The pay button's clickability depends on two events, payButtonEnabledEvent
 * and paymentLoadingEvent, which are linked through the isInputFormValid field. viewModel must be
 * set in onCreate before any view callback or observer can use it.
 */
package ru.telvolin.paysdk.presentation.pay

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.payment.AmountConfig
import app.payment.PaymentItem
import app.ui.view.LinkClickMovementMethod
import app.view.setDebouncedClickListener
import java.math.BigDecimal
import pay.presentation.util.getErrorMessage
import pay.presentation.util.isCameraCardReaderAvailable
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.AutoPaymentInteractor
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.CardIssueUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.CardRegisterProcessUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.EntryPointsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.FiscalDataUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.LoyaltyInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentMethodMapper
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.RefillAccountsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillLewisCheckUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.TopUpLewisConfigUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.TopUpLewisUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdk.presentation.pay.usecase.AgreementTextFormatter
import ru.telvolin.paysdk.presentation.pay.usecase.CardInfoUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.usecase.CashBackUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.usecase.buildPriceText
import ru.telvolin.paysdkuikit.MoneyFormatter
import ru.telvolin.paysdkuikit.PaySdkUIKitCheckBox
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEmptyView
import ru.telvolin.paysdkuikit.PaySdkUIKitInputCardView
import ru.telvolin.paysdkuikit.PaySdkUIKitPaymentToolsView
import ru.telvolin.paysdkuikit.PaymentToolInfo
import ru.telvolin.paysdkuikit.PaySdkUiKitAutoPaymentView
import ru.telvolin.paysdkuikit.PaySdkUiKitDivider
import ru.telvolin.paysdkuikit.PaySdkUiKitPromisedPayment
import ru.telvolin.paysdkuikit.cashback.MtsPaySdkUIKitCashbackView
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCellPromo
import ru.telvolin.paysdkuikit.ext.formatAmount
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.prepared.PaySdkUiKitPreparedAmountRecycler
import ru.telvolin.paysdkuikit.span.SpanBuilder
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

/**
 * Fragment for the pay screen, inflated from the pay_sdk_mts_pay_fragment_pay layout by
 * PaySdkBaseFragment; the view model does all the logic, and this class only moves data between
 * the views and the view model.
 */
@Suppress("LargeClass", "TooManyFunctions")
internal class PayFragment :
    PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_pay) {

    /**
     * Assigned in onCreate; any callback or observer that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: PayFragmentViewModel

    /**
     * Every use case is built here each time the fragment is created. All of them share the SDK's
     * shareDataRepository, and most also take getRepository(). ViewModelProvider reuses an
     * existing view model from the store, so these objects only matter when a new view model is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataMethodsUseCase =
            PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val paymentFlowUseCase = PaymentProcessUseCaseImpl(
            MTSPaySdk.getInstance().getRepository(),
            MTSPaySdk.getInstance().shareDataRepository,
            PaymentMethodMapper()
        )
        val getServiceParamsUseCase = ServiceParamsUseCaseImpl(
            MTSPaySdk.getInstance().getRepository(),
            MTSPaySdk.getInstance().shareDataRepository,
            RefillOptionsMapperImpl()
        )
        val autoPaymentUseCase =
            AutoPaymentInteractor(MTSPaySdk.getInstance().shareDataRepository)
        val autoPaymentRegisterUseCase =
            AutoPaymentRegisterUseCaseImpl(
                MTSPaySdk.getInstance().shareDataRepository,
                MTSPaySdk.getInstance().getRepository()
            )
        val prefsStore = MTSPaySdk.getInstance().shareDataRepository
        // paymentSession and paymentFlowUseCase2 are separate PaymentFlowUseCaseImpl instances
        // over the same repository; the first goes to the factory and the second goes only to
        // CashBackUseCaseImpl.
        val paymentSession = PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)

        val paymentBridge = MTSPaySdk.getInstance().getUseCase()
        // A second PaymentToolsUseCaseImpl built like dataMethodsUseCase but used only by
        // CashBackUseCaseImpl; the factory receives dataMethodsUseCase.
        val paymentToolsUseCase =
            PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val paymentFlowUseCase2 = PaymentFlowUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository);
        val cashBackUseCase = CashBackUseCaseImpl(
            paymentToolsUseCase,
            paymentFlowUseCase2, MTSPaySdk.getInstance().shareDataRepository
        )
        val refillLewisCheckUseCase =
            RefillLewisCheckUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        val payResultMessageFactory = PayResultMessageFactory(MTSPaySdk.getInstance().shareDataRepository)
        val fiscalDataUseCase = FiscalDataUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        val cardInfoUseCase =
            CardInfoUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val metricPushEventUseCase = MTSPaySdk.getInstance().getMetricPushEvent()
        val topUpLewisUseCase =
            TopUpLewisUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val refillAccountsUseCase = RefillAccountsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository)
        val topUpLewisConfigUseCase =
            TopUpLewisConfigUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val cardRegisterProcessUseCase =
            CardRegisterProcessUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val cardIssueUseCase =
            CardIssueUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val entryPointsUseCase =
            EntryPointsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        val loyaltyInfoUseCase =
            LoyaltyInfoUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())

        // The arguments are positional, so their order must match the factory constructor's
        // parameter order; several share a repository type, and a swap may still compile.
        val factory = PayViewModelFactory(
            dataMethodsUseCase,
            paymentFlowUseCase,
            getServiceParamsUseCase,
            autoPaymentUseCase,
            autoPaymentRegisterUseCase,
            prefsStore,
            paymentSession,
            paymentBridge,
            cashBackUseCase,
            refillLewisCheckUseCase,
            payResultMessageFactory,
            fiscalDataUseCase,
            cardInfoUseCase,
            metricPushEventUseCase,
            topUpLewisUseCase,
            refillAccountsUseCase,
            topUpLewisConfigUseCase,
            cardRegisterProcessUseCase,
            cardIssueUseCase,
            entryPointsUseCase,
            loyaltyInfoUseCase,
        )
        // The provider is asked for PayFragmentViewModelImpl, but the field holds it through the
        // PayFragmentViewModel type.
        viewModel = ViewModelProvider(this, factory)[PayFragmentViewModelImpl::class.java]

        // The cast holds because of the class requested above; registering the view model lets it
        // receive this fragment's lifecycle events, so it must implement LifecycleObserver.
        lifecycle.addObserver(viewModel as PayFragmentViewModelImpl)
    }

    /**
     * The CVC text is cleared every time the screen leaves the foreground; this uses
     * inputCardView, which onViewCreated must have assigned.
     */
    override fun onPause() {
        inputCardView.cvcEditText.setText(null)
        super.onPause()
    }

    /**
     * Read from the SDK's static screenMode on each call, so a change there shows up on the next
     * query.
     */
    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPaySdk.screenMode
    }


    private lateinit var autoPaymentView: PaySdkUiKitAutoPaymentView
    private lateinit var titlePayDescription: TextView
    private lateinit var verifyPayInfo: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: PaySdkUIKitEmptyView
    private lateinit var buttonPay: PaySdkUiKitButton
    private lateinit var bottomButtonPayContainer: View
    private lateinit var toolContainer: View
    private lateinit var paymentToolView: PaySdkUIKitPaymentToolsView
    private lateinit var inputCardView: PaySdkUIKitInputCardView
    private lateinit var textViewCommissionInfo: TextView
    private lateinit var cellPromo: PaySdkUiKitCellPromo
    private lateinit var amountView: PaySdkUIKitEditTextAmountInputView
    private lateinit var amountTextView: TextView
    private lateinit var amountTextViewDescription: TextView
    private lateinit var topUpTextView: TextView
    private lateinit var serviceInfoView: PaySdkUiKitCell
    private lateinit var textViewFiscalInfo: TextView
    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var cashBackView: MtsPaySdkUIKitCashbackView
    private lateinit var textViewAgreement: TextView
    private lateinit var autoPaymentDivider: PaySdkUiKitDivider
    private lateinit var cashBackDivider: PaySdkUiKitDivider
    private lateinit var recyclerViewPreparedAmounts: PaySdkUiKitPreparedAmountRecycler
    private lateinit var promisedPayment: PaySdkUiKitPromisedPayment
    private lateinit var promisedPaymentDivider: PaySdkUiKitDivider
    private lateinit var checkboxSbpToken: PaySdkUIKitCheckBox
    private lateinit var textViewSbpToken: TextView

    /**
     * Mirrors the latest paymentLoadingEvent value: true while a payment is running.
     */
    private var isPendingRefill = false
    /**
     * Latest value from payButtonEnabledEvent. It is kept so the end of a payment can restore
     * clickability only for a valid form. For example, valid=true and loading=true give not
     * clickable, then loading=false gives clickable again.
     */
    private var isInputFormValid = false

    private val commissionLinkMovementMethod: LinkClickMovementMethod =
        LinkClickMovementMethod {
            viewModel.onCardCleared()
        }

    private val agreementTextFormatter = AgreementTextFormatter()

    /**
     * Finds views, then wires listeners and observers. The back callback is registered first,
     * before any view lookups.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        autoPaymentView = view.findViewById(R.id.paySdkAutoPaymentView)
        titlePayDescription = view.findViewById(R.id.paySdkMtsPayUiTitlePayDescription)
        verifyPayInfo = view.findViewById(R.id.paySdkMtsPayVerifyPayInfo)
        progressBar = view.findViewById(R.id.paySdkRefillProgressBar)
        emptyView = view.findViewById(R.id.paySdkRefillEmptyView)
        buttonPay = view.findViewById(R.id.paySdkRefillUiButtonPay)
        bottomButtonPayContainer = view.findViewById(R.id.paySdkRefillUiBottomButtonPayContainer)
        toolContainer = view.findViewById(R.id.paySdkToolContainer)
        paymentToolView = view.findViewById(R.id.paySdkMtsPayPaymentTool)
        inputCardView = view.findViewById(R.id.paySdkRefillInputCardView)
        textViewCommissionInfo = view.findViewById(R.id.paySdkToolTextViewCommissionInfo)
        cellPromo = view.findViewById(R.id.paySdkToolCellPromo)
        amountView = view.findViewById(R.id.paySdkRefillUiAmountView)
        amountTextView = view.findViewById(R.id.paySdkAmountTextView)
        amountTextViewDescription = view.findViewById(R.id.paySdkAmountTextViewDescription)
        topUpTextView = view.findViewById(R.id.paySdkMtsPayTopUpLewis)
        serviceInfoView = view.findViewById(R.id.paySdkMtsPayRefillServiceInfo)
        textViewFiscalInfo = view.findViewById(R.id.paySdkMtsPayFiscalInfo)
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        cashBackView = view.findViewById(R.id.paySdkCashBackView)
        textViewAgreement = view.findViewById(R.id.paySdkRefillUiTextViewAgreement)
        autoPaymentDivider = view.findViewById(R.id.paySdkDividerAutoPayment)
        cashBackDivider = view.findViewById(R.id.paySdkDividerCashback)
        recyclerViewPreparedAmounts = view.findViewById(R.id.paySdkRefillUiPreparedAmountRecyclerView)
        // The list callback passes (text, index), but onAmountChanged takes them as (index, text).
        recyclerViewPreparedAmounts.onItemClick = { text, index ->
            viewModel.onAmountChanged(index, text)
        }
        promisedPayment = view.findViewById(R.id.paySdkPromisedPayment)
        promisedPaymentDivider = view.findViewById(R.id.paySdkDividerPromisedPayment)
        checkboxSbpToken = view.findViewById(R.id.paySdkToolCheckboxSbpToken)
        textViewSbpToken = view.findViewById(R.id.paySdkToolTextViewSbpToken)

        // The toolbar back arrow takes the same path as system back, while close cancels the
        // payment outright.
        titleView.onBackPressed = {
            onBackPressed()
        }

        titleView.onClosePressed = {
            viewModel.cancelPayment()
        }

        // The event's description replaces the subtitle text as it arrives.
        observe(viewModel.titleEvent()) { description ->
            titlePayDescription.text = description
        }

        // A null info clears the mandatory-info text instead of keeping the old one.
        observe(viewModel.mandatoryInfoEvent()) { holder ->
            verifyPayInfo.text = holder.info?.text
        }

        textViewFiscalInfo.setOnClickListener {
            viewModel.onFiscalDeliveryClicked()
        }

        buttonPay.setDebouncedClickListener {
            viewModel.onPayClicked()
        }

        // The event carries a string resource id, which getString resolves here.
        observe(viewModel.payButtonTextEvent()) { buttonPay.text = getString(it) }

        // One observer: a SingleLiveEvent notifies only the first one registered. isEnabled only
        // changes the look of the button; whether taps are accepted is controlled through isClickable.
        observe(viewModel.payButtonEnabledEvent()) { isAvailable ->
            buttonPay.isEnabled = isAvailable
            isInputFormValid = isAvailable
            buttonPay.isClickable = isAvailable
        }

        // Email takes priority; the phone is shown only when the email is null, and the text is
        // cleared when both are null.
        observe(viewModel.fiscalDataEvent()) { checkInfo ->
            textViewFiscalInfo.text = checkInfo.email ?: checkInfo.phone
        }

        // The spinner and the tool container are always opposite: one is shown while the other is
        // hidden.
        observe(viewModel.paymentMethodsLoadingEvent()) { isLoading ->
            progressBar.isVisible = isLoading
            toolContainer.isVisible = !isLoading
        }

        observe(viewModel.noToolsEvent()) { isEmpty ->
            emptyView.isVisible = isEmpty
        }

        observe(viewModel.paymentLoadingEvent()) { isLoading ->
            isPendingRefill = isLoading
            // While a payment is in progress the button ignores taps. When progress ends it
            // becomes clickable again only if the input form is valid.
            buttonPay.isClickable = !isLoading && isInputFormValid
        }

        // A null message shows no toast.
        observe(viewModel.promoMessageEvent()) { text ->
            if (text != null) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }

        observe(viewModel.loadErrorEvent()) { error ->
            Toast.makeText(requireContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show()
        }

        // A null error is ignored, so the view model can clear the event without triggering a
        // toast.
        observe(viewModel.paymentErrorEvent()) { error ->
            if (error != null) Toast.makeText(requireContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show()
        }

        // One observer for the tool's views: a SingleLiveEvent notifies only the first one registered. The card
        // form shows only for the new card; SBP fills the tool's cell with its own title and icon.
        observe(viewModel.selectedToolEvent()) { tool ->
            paymentToolView.isVisible = tool.paymentMethodTool.cardType != PaymentMethodType.NEW_CARD
            inputCardView.isVisible = !paymentToolView.isVisible
            if (tool.paymentMethodTool.cardType == PaymentMethodType.SBP) paymentToolView.setPaymentToolInfo(PaymentToolInfo(
                getString(R.string.pay_sdk_mts_pay_spb_title), getString(R.string.pay_sdk_mts_pay_spb_subtitle), null, R.drawable.pay_sdk_mts_pay_ic_sbp_lewis))
            paymentToolView.setChangeHidden(tool.isActive)
            bottomButtonPayContainer.isVisible = true
        }

        // This also sets the card form's visibility, so whichever of this event and
        // selectedToolEvent arrives last decides it.
        observe(viewModel.newCardSelectedEvent()) { isVisible ->
            inputCardView.isVisible = isVisible
        }

        paymentToolView.onViewClicked = {
            viewModel.onChangeToolClicked()
        }

        // Called once the card form holds a complete set of data; all five values are passed on
        // together.
        inputCardView.onCardDataInputCompleted = { name, cardNumber, month, year, cvc ->
            viewModel.onCardEntered(name, cardNumber, month, year, cvc)
        }

        // On every number change the promo description is cleared first; any new one arrives later
        // through cardPromoEvent.
        inputCardView.onCardNumberInput = {
            cellPromo.setDescription(null)
            viewModel.onCardNumberChanged(it)
        }

        // Invalid input resets the card in the view model and removes the stale promo description.
        inputCardView.onCardDataInputIncorrect = {
            viewModel.onCardCleared()
            cellPromo.setDescription(null)
        }

        inputCardView.onInputFormChanged = { type ->
            viewModel.onCardFormTypeSelected(type)
        }

        inputCardView.onInputChanged = { type, isChecked ->
            viewModel.onCardFormShown(type, isChecked)
        }

        inputCardView.onViewClicked = {
            viewModel.onChangeToolClicked()
        }

        // A new CvcInfoToast is built for each tap and invoked right away.
        inputCardView.onCVCInfoClicked = {
            CvcInfoToast(this)()
        }

        // Scanning is handled by the SDK session, not by this fragment; the result comes back
        // through scanCardDataEvent.
        inputCardView.onScanClicked = {
            MTSPaySdk.getInstance().getSession().showScanCard()
        }

        // Card scanning is offered when NFC or the camera card reader is available
        val isScanNfcAvailable: Boolean = try {
            NfcAdapter.getDefaultAdapter(requireContext()) != null
        } catch (e: UnsupportedOperationException) {
            false
        }
        inputCardView.setIsScanAvailable(
            isScanNfcAvailable || requireContext().isCameraCardReaderAvailable()
        )

        // Only the scanned card number is put into the form; a null event leaves the field as it
        // is.
        observe(viewModel.scanCardDataEvent()) { cardData ->
            if (cardData != null) inputCardView.cardNumberEditText.setText(cardData.cardNumber)
        }

        // A null card info passes null to setCardInfo, which clears the card image.
        observe(viewModel.cardInfoEvent()) {
            inputCardView.setCardInfo(it?.imageUrl)
        }

        // The amount text is rebuilt from amountConfig on each non-null item; a null item keeps
        // the previous text.
        observe(viewModel.paymentItemEvent()) { item ->
            if (item != null) amountTextView.text = buildAmountText(amountConfig = item.amountConfig)
        }

        // A null recommendation clears the hint below the amount.
        observe(viewModel.serviceRecommendationEvent()) { recommendation ->
            amountTextViewDescription.text = recommendation?.hintAmount
        }

        // Typed amounts go to onAmountSelected, while taps on the prepared-amount list go to
        // onAmountChanged.
        amountView.onAmountChanged = {
            viewModel.onAmountSelected(it)
        }

        // Each focus change of the amount field reports an edit, whichever way the focus moved.
        amountView.onFocusChange = {
            viewModel.onAmountEdited()
        }

        // The amount goes into the field as its toString text, for example BigDecimal 150.00
        // becomes "150.00"; null leaves the field unchanged.
        observe(viewModel.initialAmountEvent()) { amount ->
            if (amount != null) amountView.setAmount(amount.toString())
        }

        // The amount input shows only for PaymentItem.AmountItem; a null item is not an
        // AmountItem, so it hides the input.
        observe(viewModel.paymentItemEvent()) { item ->
            amountView.isVisible = item is PaymentItem.AmountItem
        }

        observe(viewModel.refillDescriptionEvent()) { serviceInfo ->
            serviceInfoView.title = serviceInfo?.title
        }

        autoPaymentView.onButtonSettingsClicked = {
            viewModel.onAutoPaymentInfoClicked()
        }

        autoPaymentView.onAutoPaymentSwitched = {
            viewModel.onAutoPaymentChecked(it)
        }

        autoPaymentView.onAutoPaymentLinkClick = {
            viewModel.onAutoPaymentVisited()
        }

        observe(viewModel.autoPaymentVisibleEvent()) {
            autoPaymentView.isVisible = it
        }

        observe(viewModel.autoPaymentCheckedEvent()) {
            // A null value turns the switch off.
            autoPaymentView.setSwitch(it == true)
        }

        // This event controls only the divider; the auto-payment view itself follows
        // autoPaymentVisibleEvent.
        observe(viewModel.autoPaymentControlsVisibleEvent()) {
            autoPaymentDivider.isVisible = it
        }

        cashBackView.setOnButtonClick {
            viewModel.onLoyaltyClicked()
        }

        // The cashback view and its divider always share the same visibility.
        observe(viewModel.bonusVisibleEvent()) { isVisible ->
            cashBackView.isVisible = isVisible
            cashBackDivider.isVisible = isVisible
        }

        // The balance is formatted with formatAmount before it is shown.
        observe(viewModel.loyaltyStateEvent()) { type ->
            cashBackView.setBalance(type.balance.formatAmount())
        }

        // apply runs setResult before finish, so the result is attached when the activity closes.
        observe(viewModel.resultMessageEvent()) { result ->
            // This finishes the whole host activity with the result, not just this fragment.
            requireActivity().apply { setResult(399, Intent().putExtra("paySdkResultMessage", result)) }.finish()
        }

        // The title changes only on a non-null promo, so a null event keeps the last title.
        observe(viewModel.cardPromoEvent()) {
            if (it != null) cellPromo.setTitle(it.title)
        }

        // This second observer on the same event clears the description on null, so a null promo
        // leaves the old title with no description.
        observe(viewModel.cardPromoEvent()) {
            cellPromo.setDescription(it?.description)
        }

        // The commission text gets its own movement method, and link taps are routed to
        // onCommissionVisited.
        textViewCommissionInfo.movementMethod = LinkClickMovementMethod {
            viewModel.onCommissionVisited()
        }

        // The box is checked before the listener is attached, so this initial state does not call
        // onSbpTokenChecked.
        checkboxSbpToken.isChecked = true
        checkboxSbpToken.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onSbpTokenChecked(isChecked)
        }

        // Any non-null value, true or false, shows the checkbox and its label; null hides both.
        observe(viewModel.sbpTokenEnabledEvent()) { isEnabled ->
            checkboxSbpToken.isVisible = isEnabled != null
            textViewSbpToken.isVisible = isEnabled != null
        }

        // This runs after the listener is attached, so a state change made here can call
        // onSbpTokenChecked again with the same value.
        observe(viewModel.sbpTokenEnabledEvent()) { isChecked ->
            checkboxSbpToken.isChecked = isChecked == true
        }

        // Taps on the agreement text are only reported to the view model; this class opens nothing
        // itself.
        textViewAgreement.setOnClickListener {
            viewModel.onAgreementVisited()
        }

        // The right icon of the service cell opens the service root through the SDK session.
        serviceInfoView.setOnRightIconClickListener {
            MTSPaySdk.getInstance().getSession().showServiceRoot()
        }
    }

    /**
     * Back leaves the pay screen through the view model, which opens the service list (or ends a
     * mini widget with its result).
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }

    /**
     * Picks one of three renderings. If the amount is editable and the cashback amount is
     * positive, the cashback amount is shown against baseAmount, or against currentAmount when
     * baseAmount is null. Otherwise, if baseAmount exists, currentAmount is shown against it.
     * Otherwise only currentAmount is shown. For example, editable with currentAmount 100,
     * amountWithCashBack 90 and baseAmount null gives buildPriceText(90, initial 100).
     */
    private fun buildAmountText(amountConfig: AmountConfig): SpannableStringBuilder {
        val editable = amountConfig.editable;
        val currentAmount = amountConfig.currentAmount;
        val baseAmount = amountConfig.baseAmount;
        // The infix and evaluates both sides, so amountWithCashBack is compared with zero even
        // when editable is false.
        return if (editable and (amountConfig.amountWithCashBack > BigDecimal.ZERO)) requireContext().buildPriceText(
            currentAmount = amountConfig.amountWithCashBack, initialAmount = baseAmount ?: currentAmount
        )
        else if (baseAmount != null) requireContext().buildPriceText(
            currentAmount = currentAmount, initialAmount = baseAmount
        )
        else SpanBuilder(requireContext()).apply {
            // Fallback styling: the H2 Wide appearance and the primary text color, then the
            // formatted amount followed by a space, the ruble symbol and a space.
            pushAppearance(R.style.PaySdkTextStyle_H2_Wide)
            pushTextColor(ContextCompat.getColor(requireContext(), R.color.pay_sdk_mts_pay_text_primary))
            append(MoneyFormatter.formatAmount(currentAmount))
            append(" ${requireContext().getString(R.string.pay_sdk_mts_pay_ruble_symbol)} ")
        }.build();

    }

    /**
     * onStart runs on every resume, including each return from another screen, not just the first
     * display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onStart()
    }
}
